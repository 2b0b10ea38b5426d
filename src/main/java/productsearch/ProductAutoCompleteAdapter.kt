/*
 * Supplies product suggestions to an autocomplete field and draws each row with the matched text
 * highlighted. The constructor keeps the given list as objects, which the adapter displays, and a
 * separate copy in filteredItems that every search runs against. performFiltering checks each
 * product's name, barcode and serial number against the lowercased, accent-stripped query through
 * matchesItem. publishResults replaces the contents of objects with the matches and remembers the
 * query. getView passes that query to highlightMatch when it builds each row.
 */
package productsearch

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util3.NumberFormatUtils
import app.util3.StringUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import java.util.Locale

class ProductAutoCompleteAdapter(private val context: Context, objects: ArrayList<ProductUnitObject>) :
    ArrayAdapter<ProductUnitObject>(context, R.layout.autocomplete_item_product, objects) {
    /**
     * The displayed list is the same list that is passed to ArrayAdapter and by the caller, so
     * clearing it in publishResults changes those too.
     */
    private var objects: ArrayList<ProductUnitObject> = objects
    /**
     * A copy taken once at construction and never changed here, so each new query searches all the
     * original products rather than the previous results.
     */
    private var filteredItems: ArrayList<ProductUnitObject> = ArrayList(objects)
    /**
     * The last query that produced results; it starts empty and getView uses it for highlighting.
     */
    private var mCurConstraint: String = ""

    // Thực hiện match trên các trường Name, BarCode, SerialNum
    private fun matchesItem(key: String, item: ProductUnitObject): Boolean {
        // 1. Match Name
        val name = item.Name
        // The key must already be trimmed, lowercased and accent-stripped, as performFiltering
        // does. Only the name is accent-stripped here, while barcode and serial number are just
        // trimmed and lowercased. The first field that contains the key decides.
        if (name != null) {
            // Bỏ dấu Tiếng Việt trong trường Name trước khi so khớp
            val itemNameVN = StringUtils.removeAccent(name.trim().lowercase(Locale.getDefault()))
            if (itemNameVN.contains(key)) {
                return true
            }
        }

        // 2. Match Barcode
        val barCode = item.BarCode
        if (barCode != null) {
            // Tìm chuỗi trong trường BarCode của Object
            val itemBarcode = barCode.trim().lowercase(Locale.getDefault())
            if (itemBarcode.contains(key)) {
                return true
            }
        }

        // 3. Match SerialNum
        val skuId = item.SerialNum
        if (skuId != null) {
            // Tìm chuỗi trong trường SerialNum của Object
            val itemSKUId = skuId.trim().lowercase(Locale.getDefault())

            if (itemSKUId.contains(key)) {
                return true
            }
        }

        // Reached when every field is null or none of them contains the key.
        return false
    }

    override fun getItem(position: Int): ProductUnitObject {
        // Reads from objects, the suggestions currently shown, so positions match what getView
        // draws.
        return objects[position]
    }

    fun getAllItems(): ArrayList<ProductUnitObject> {
        // Returns the displayed list, which after a search holds only the matches.
        return objects
    }

    fun getFilteredItems(): ArrayList<ProductUnitObject> {
        // Returns the full snapshot taken at construction, not the current matches.
        return filteredItems
    }

    fun highlightMatch(key: String, text: String): SpannableStringBuilder {
        val s = SpannableStringBuilder(text)

        // Bỏ dấu Tiếng Việt và chuyển về chữ thường trong text
        val textVN = StringUtils.removeAccent(text.trimEnd()).lowercase(Locale.getDefault())

        // Bỏ dấu Tiếng Việt và chuyển về chữ thường trong key tìm kiếm
        val keyVN = StringUtils.removeAccent(key.trim()).lowercase(Locale.getDefault())

        // Tìm vị trí bắt đầu và kết thúc Match
        val indx = textVN.indexOf(keyVN)
        // The match is found in the lowercase, accent-stripped copy, and its positions are applied
        // to the original text, with the end capped at the text length. Example: text "Barcode:
        // 8931234" and key "123" give indx 12 and indxEnd 15, which colors "123".
        val indxEnd = Math.min(indx + key.trim().length, text.length)

        if (indx >= 0) {
            s.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                ), indx, indxEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // With no match, the whole text gets the normal text color.
            val defaultColor = ContextCompat.getColor(
                context,
                R.color.text_color
            )
            s.setSpan(
                ForegroundColorSpan(defaultColor), 0, text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return s
    }

    fun setCurrentQuery(newQuery: String) {
        this.mCurConstraint = newQuery
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val suggestions = ArrayList<ProductUnitObject>()
                // Caps the suggestion list: limit starts at 1 and rises with each match, and the
                // loop breaks when a match is added while limit is already 1000, so at most 1000
                // suggestions are kept.
                var limit = 1
                // A null or empty query returns no suggestions, and publishResults then leaves the
                // shown list unchanged.
                if (constraint == null || constraint.isEmpty()) {
                    filterResults.values = suggestions
                    filterResults.count = 0
                } else {
                    // With no products, values stays unset and count stays 0.
                    if (filteredItems.size > 0) {
                        // The key is prepared once here in the form that matchesItem expects.
                        val key = StringUtils.removeAccent(
                            constraint.toString().trim().lowercase(Locale.getDefault())
                        )

                        //get matched items to show in suggestion, saving result in temp suggestions collection of products
                        for (item: ProductUnitObject in filteredItems) {
                            if (matchesItem(key, item)) {
                                suggestions.add(item)

                                // stops at 1000 matches
                                if (limit < 1000) limit++ else break
                            }
                        }
                        filterResults.values = suggestions
                        filterResults.count = suggestions.size
                    }
                }
                return filterResults
            }

            override fun publishResults(contraint: CharSequence?, results: FilterResults?) {
                // Results with zero matches are ignored, so a query with no hits keeps the
                // previous suggestions and the previous highlight query.
                if (results != null && results.count > 0) {
                    setCurrentQuery(contraint.toString())

                    objects.clear()
                    // The cast holds because a count above 0 only comes from the branch that
                    // stores an ArrayList of ProductUnitObject.
                    objects.addAll(results.values as ArrayList<ProductUnitObject>)
                    notifyDataSetChanged()
                }
            }
        }
    }


    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given; otherwise inflates a new one.
        val itemView = view ?: LayoutInflater.from(context)
            .inflate(R.layout.autocomplete_item_product, parent, false)

        val obj = objects[position]

        // The product id is stored on the row view so it can be read back from that view.
        itemView.tag = obj.ProdId

        val mProductName = itemView.findViewById<TextView>(R.id.autocomplete_item_product_productName)
        val mUnitName = itemView.findViewById<TextView>(R.id.autocomplete_item_product_unitName)
        val mPrice =
            itemView.findViewById<TextView>(R.id.autocomplete_item_product_price)
        val mBarCode =
            itemView.findViewById<TextView>(R.id.autocomplete_item_product_barcode)

        // The name is highlighted against the last successful query; a null name is shown as empty
        // text.
        mProductName?.text = highlightMatch(
            mCurConstraint,
            obj.Name ?: ""
        )

        mUnitName?.text = context.getString(R.string.unit) + ": " + obj.UnitName
        mPrice?.text = (context.getString(R.string.price) + ": "
                + NumberFormatUtils.formatNumber(obj.SalePrice))

        // The barcode line includes its label, so highlightMatch works on the labelled text; a
        // null or empty barcode shows only the label.
        if (!StringUtils.isNullOrEmpty(obj.BarCode)) {
            mBarCode?.text = highlightMatch(
                mCurConstraint,
                context.getString(R.string.barcode) + ": " + obj.BarCode
            )
        } else {
            mBarCode?.text = (context
                .getString(R.string.barcode) + ": ")
        }

        return itemView
    }
}
