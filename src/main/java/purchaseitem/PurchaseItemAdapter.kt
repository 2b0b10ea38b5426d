/*
 * Shows ReqItemTempObject rows in a RecyclerView, inflating one vendor_purchase_item_v2 layout per
 * row. Binding fills in the product title and a quantity x price = total line. It also wires four
 * buttons to the ItemActionListener, so the owner of the listener handles deletes and edits. The
 * adapter itself never changes the list.
 */
package purchaseitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject
import com.velberio.minishop.uicomponent.button.AnimationImageButton

/**
 * Item count and binding both read this list by position, so if its contents change the owner must
 * notify the adapter for the rows to match.
 */
class PurchaseItemAdapter(
    private val reqItemTemps: List<ReqItemTempObject>,
    val listener: ItemActionListener
) : RecyclerView.Adapter<PurchaseItemAdapter.PurchaseItemVisitor>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchaseItemVisitor {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        val row = LayoutInflater.from(parent.context)
            .inflate(R.layout.vendor_purchase_item_v2, parent, false)
        return PurchaseItemVisitor(row)
    }

    override fun onBindViewHolder(holder: PurchaseItemVisitor, position: Int) {
        val item = reqItemTemps[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return reqItemTemps.size
    }

    /**
     * Declared inner so bind can reach the adapter's listener.
     */
    inner class PurchaseItemVisitor(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {

        /**
         * Views are looked up with findViewById and click listeners are replaced on every bind, so
         * a recycled row always reports the item it currently shows. With name Tea and code T1 the
         * title reads Tea (<code label>: T1), and a null or empty code shows just the name.
         * Quantity 2 at price 3.5 gives a total of 2 * 3.5 = 7. Each of these numbers goes through
         * NumberFormatUtils.formatNumber, and the unit name appears in brackets after the
         * quantity.
         */
        fun bind(item: ReqItemTempObject) {

            // Display product info (code + name)
            if (!item.prodCode.isNullOrEmpty()) {
                (itemView.findViewById<View>(ViewIds.tvProductName) as TextView).text = String.format(
                    "%s (%s: %s)",
                    item.prodName,
                    itemView.context.getString(R.string.code),
                    item.prodCode
                )
            } else {
                (itemView.findViewById<View>(ViewIds.tvProductName) as TextView).text = item.prodName
            }

            // Display Quantity x Price = Total
            (itemView.findViewById<View>(ViewIds.tvQuantityAndPrice) as TextView).text =
                String.format(
                    "%s(%s) x %s = %s",
                    NumberFormatUtils.formatNumber(item.quantity),
                    item.unitName,
                    NumberFormatUtils.formatNumber(item.price),
                    NumberFormatUtils.formatNumber(item.quantity * item.price)
                )

            (itemView.findViewById<View>(ViewIds.btnDelete) as AnimationImageButton).setOnClickListener { v: View? ->
                listener.onDeleteClick(
                    item
                )
            }

            (itemView.findViewById<View>(ViewIds.btnEditQuantity) as AnimationImageButton).setOnClickListener { v: View? ->
                listener.onEditQuantityClick(
                    item
                )
            }

            (itemView.findViewById<View>(ViewIds.btnInfo) as AnimationImageButton).setOnClickListener { v: View? ->
                listener.onInfoClick(item)
            }

            (itemView.findViewById<View>(ViewIds.btnEditPrice) as AnimationImageButton).setOnClickListener { v: View? ->
                listener.onEditPriceClick(
                    item
                )
            }
        }
    }
}
