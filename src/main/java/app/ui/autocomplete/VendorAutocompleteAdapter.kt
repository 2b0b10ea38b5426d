/*
 * Supplies vendor suggestions to an autocomplete field by matching a typed query against vendor
 * names and phone numbers, then coloring the matched part of each row. Filtering always scans
 * allVendors, a copy taken at construction. Results go into visibleVendors, the same list instance
 * given to ArrayAdapter, so the displayed rows change in place. publishResults records the query
 * that produced the list, and getView later uses that query to highlight each row.
 */
package app.ui.autocomplete

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util3.StringUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.VendorObject

internal class VendorAutocompleteAdapter(private val viewContext: Context,
                                         private var visibleVendors: ArrayList<VendorObject>) :
    ArrayAdapter<VendorObject>(viewContext, R.layout.autocomplete_item_vendor, visibleVendors) {

    /**
     * Snapshot of the initial list that later changes to visibleVendors never reach, so each new
     * query searches the full set.
     */
    var allVendors: ArrayList<VendorObject> = ArrayList(visibleVendors)
        private set

    private var currentQuery = ""

    /**
     * Expects a key that is already trimmed, lowercased and accent-stripped. The name is
     * normalized the same way and may match anywhere. The phone is only trimmed and lowercased and
     * must start or end with the key, so key 555 matches 555-1234 and 123-555 but not 12-555-34.
     */
    private fun matches(key: String, item: VendorObject): Boolean {

        if (item.Name != null) {
            val name = item.Name!!.trim().lowercase()
            val effectiveNameString = StringUtils.removeAccent(name)
            if (effectiveNameString.contains(key)){
                return true
            }
        }

        if (item.Phone != null) {
            val phone = item.Phone.trim().lowercase()
            if (phone.endsWith(key) || item.Phone.trim().lowercase().startsWith(key)){
                return true
            }
        }

        return false
    }

    /**
     * Reads visibleVendors directly, so positions follow the filtered list.
     */
    override fun getItem(position: Int): VendorObject {
        return visibleVendors[position]
    }


    fun setCurrentQuery(currentQuery: String) {
        this.currentQuery = currentQuery
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val results = ArrayList<VendorObject>()
                // Null or empty input reports zero results, which publishResults ignores, so the
                // current suggestions stay on screen.
                if (constraint.isNullOrEmpty()) {
                    filterResults.values = results
                    filterResults.count = 0
                    return filterResults
                }

                // Caps results at 1000: i counts matches from 1, and the loop breaks after adding
                // the match found when i has already reached 1000.
                val max = 1000
                var i = 1
                // With no vendors, the count stays at its default of zero.
                if (allVendors.size > 0) {
                    val key = StringUtils.removeAccent(constraint.toString().trim().lowercase())
                    for (v in allVendors) {
                        if (matches(key, v)) {
                            results.add(v)
                            if (i < max){
                                i ++
                            }
                            else{
                                break
                            }
                        }
                    }

                    filterResults.values = results
                    filterResults.count = results.size
                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Only a non-empty result replaces the list, so a query with no matches leaves the
                // previous rows and the previous query in place.
                if (null != results && results.count > 0) {
                    setCurrentQuery("$constraint")
                    // Clearing and refilling the list that ArrayAdapter holds, rather than
                    // assigning a new one, keeps the adapter's count and items in step.
                    getVisibleVendors().clear()
                    getVisibleVendors().addAll(results.values as ArrayList<VendorObject>)
                    notifyDataSetChanged()
                }
            }
        }
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rel = convertView
        // Inflates a row only when no recycled view is offered.
        if (rel == null) {
            rel = LayoutInflater.from(viewContext)
                    .inflate(R.layout.autocomplete_item_vendor, parent, false)
        }

        val drawable = visibleVendors[position]
        // The vendor Id is stored as the row's tag.
        rel?.tag = drawable.Id

        val vendor = rel?.findViewById<TextView>(R.id.vendorName)
        val vendorPhone = rel?.findViewById<TextView>(R.id.vendorPhone)
        val vendorAddress = rel?.findViewById<TextView>(R.id.vendorAddress)

        vendor?.text = highlightMatch("$currentQuery", drawable.Name ?: "")
        // The label is part of the text passed in, so highlight offsets are measured within the
        // whole labelled phone string.
        vendorPhone?.text = highlightMatch("$currentQuery", viewContext.getString(R.string.phone) + ": " + drawable.Phone)
        vendorAddress?.text = viewContext.getString(R.string.address) + ": " + drawable.Address

        return rel!!
    }

    fun getVisibleVendors(): ArrayList<VendorObject> {
        return visibleVendors
    }

    /**
     * Finds the first occurrence of the normalized key in the normalized text and colors that
     * span. The end is the start plus the trimmed key length, capped at the text length. For key
     * ab and text Cab Co, the match starts at 1 and spans 1 to 3. With no match, the whole text
     * gets the normal text color.
     */
    fun highlightMatch(key: String, text: String): SpannableStringBuilder{
        val ssb = SpannableStringBuilder(text)

        val TLC = StringUtils.removeAccent(text.trimEnd()).lowercase()
        val NLC = StringUtils.removeAccent(key.trim()).lowercase()

        val starting = TLC.indexOf(NLC)
        val ending = minOf(starting + key.trim().length, text.length)

        if (starting >= 0) {
            ssb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(viewContext, R.color.colorAccent)
                ), // Span to add
                starting, // Start of the span (inclusive)
                ending, // End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            ssb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(viewContext, R.color.text_color)
                ), // Span to add
                0, // Start of the span (inclusive)
                text.length, // End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return ssb
    }
}
