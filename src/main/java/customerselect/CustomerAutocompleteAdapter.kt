/*
 * Supplies customer suggestions to an autocomplete field. The filter scans a snapshot of the
 * starting list, comparing in lowercase with accents removed: names match anywhere, phones only at
 * the start or end. Publishing copies up to 1000 hits into the live list shown by getView, and
 * also stores the query, which getView uses to colour the matched part of the name and phone
 * lines. performFiltering runs on Filter's worker thread and publishResults on the UI thread, so
 * items is only changed on the UI thread.
 */
package customerselect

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
import com.velberio.minishop.domain.dbobjects.CustomerObject
import java.util.Locale

class CustomerAutocompleteAdapter(private val context: Context, objects: MutableList<CustomerObject>) : ArrayAdapter<CustomerObject>(context, R.layout.autocomplete_item_customer, objects) {
    /**
     * This is the same list given to ArrayAdapter, so clearing and refilling it in publishResults
     * also changes what the superclass counts.
     */
    val items: MutableList<CustomerObject> = objects
    /**
     * A copy taken at construction, so each search runs over the full original set even after
     * items has been narrowed, and later changes to the passed list are not seen here.
     */
    val filteredItems: List<CustomerObject> = objects.toList();
    /**
     * Set only when a filter pass returns at least one hit, so a search with no hits leaves the
     * previous query in place.
     */
    var query: String = ""

    override fun getItem(position: Int): CustomerObject {
        return items[position]
    }

    private fun matches(queryLower: String, t: CustomerObject): Boolean {
        // The phone is only trimmed and lowercased, so the query "0912" matches "0912345678" or
        // "5550912" but not "5091299".
        if ((t.Name != null && StringUtils.removeAccent(t.Name.trim().lowercase()).contains(queryLower)) || (t.Phone != null && (t.Phone.trim().lowercase().endsWith(queryLower) || t.Phone.trim().lowercase().startsWith(queryLower)))) {
            return true
        }

        return false
    }

    fun highlightMatch(key: String, text: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text);
        val normalizedText = StringUtils.removeAccent(text.trimEnd()).lowercase(Locale.ROOT)
        val normalizedQuery = StringUtils.removeAccent(key.trim()).lowercase(Locale.ROOT)
        // Searches the accent-free copy, trimmed only at the end so a hit's positions are the same
        // in text, where the span is applied.
        val startIndex = normalizedText.indexOf(normalizedQuery)
        // Only the first occurrence is coloured; for example, with text "Tran Anh" and key "an",
        // the normalized text "tran anh" gives start 2 and end 4, colouring "an" in "Tran".
        val endIndex = Math.min(startIndex + key.trim().length, text.length)
        // Kiểm tra nếu startIndex >= 0, nghĩa là có chứa query
        if (startIndex >= 0) {
            // Tô màu cho phần khớp với query
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Tô màu cho toàn bộ văn bản khi không có sự khớp
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color)),
                0, text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                var suggestions = ArrayList<CustomerObject>()
                // A null or empty constraint yields count 0, which publishResults ignores, so
                // clearing the field keeps the last suggestions on screen.
                if (constraint != null && !constraint.isEmpty()) {
                    if(filteredItems.size>0) {
                        val queryLower =
                            StringUtils.removeAccent(constraint.trim().toString().lowercase(Locale.ROOT))
                        // count is checked after each add and starts at 1, so the loop breaks
                        // right after the 1000th match is added.
                        var count = 1
                        for (customer in filteredItems) {
                            if (queryLower.let { matches(it, customer) }) {
                                suggestions.add(customer)
                                if (count >= 1000) {
                                    break
                                }
                                count++
                            }
                        }
                        filterResults.values = suggestions;
                        filterResults.count = suggestions.size;
                    }
                } else {
                   filterResults.values = suggestions;
                    filterResults.count = 0;
                }
                return filterResults;
            }

            override fun publishResults(contraint: CharSequence?, results: FilterResults?) {
                // Passes with no hits are skipped, so items and query keep the last non-empty
                // search rather than going blank.
                if (results != null && results.count > 0) {
                    query = contraint.toString();
                    items.clear();
                    // The cast holds because performFiltering stores an ArrayList in values
                    // whenever count is above zero.
                    items.addAll(results.values as ArrayList<CustomerObject>);
                    notifyDataSetChanged();
                }
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView;
        if (view == null) {
            view =
                LayoutInflater.from(context).inflate(R.layout.autocomplete_item_customer, parent, false);
        }
        val customer = items[position];
        view?.tag = customer.CustId;
        val textViewName = view?.findViewById<TextView>(R.id.autocomplete_item_customer_name);
        val textViewPhone =
            view?.findViewById<TextView>(R.id.autocomplete_item_customer_phone)
        val textViewAddress =
            view?.findViewById<TextView>(R.id.autocomplete_item_customer_address);
        // Highlight matched part of name
        if (textViewName != null) {
            textViewName.text = highlightMatch(query, customer.Name ?: "")
        }
        // Highlight matched part of phone
        if (textViewPhone != null) {
            // highlightMatch searches the whole string, including the localized label prefix, and
            // colours only its first hit.
            textViewPhone.text = highlightMatch(query, context.getString(R.string.phone) + ": " + customer.Phone)

        }
        if (textViewAddress != null) {
            // The address is shown as plain text with no highlighting.
            textViewAddress.text = context.getString(R.string.address)+": " + customer.Address
        }
        return view!!;
    }
}
