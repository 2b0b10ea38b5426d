/*
 * Shows sold-product report rows in a RecyclerView and passes button taps on each row to a
 * listener. The adapter keeps the caller's list, sets the order section's visibility once when it
 * creates each row view, and fills every field from a ProductReportRow on each bind. Each of the
 * row's three buttons calls the matching OnItemActionListener method with that row's item.
 * removeItem changes the list and tells the RecyclerView which row went away.
 */
package app.report.sold

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import report.ProductReportRow
import app.resources2.ViewIds
import app.util3.NumberFormatUtils
import com.velberio.minishop.R

class ReportSoldProductAdapter(
    dataItems: MutableList<ProductReportRow>,
    val listener: OnItemActionListener,
    private val showOrderPart: Boolean
) : RecyclerView.Adapter<ReportSoldProductAdapter.ReportItemViewHolder>() {

    /**
     * This is the same list object the caller passed, not a copy, so removeItem also changes the
     * caller's list.
     */
    private val items = dataItems

    fun removeItem(item: ProductReportRow) {
        // The index is read before the removal, because notifyItemRemoved needs the row's old
        // position and that index is gone once the item leaves the list.
        val position = items.indexOf(item)
        items.remove(item)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: ReportItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_report_sold_product, parent, false)
        // Visibility is set once for each new view and recycled holders keep it; this works only
        // because showOrderPart is fixed when the adapter is built.
        val layoutOrder = view.findViewById<RelativeLayout>(ViewIds.orderLayout)

        if (showOrderPart) layoutOrder.visibility = View.VISIBLE
        else layoutOrder.visibility = View.GONE

        return ReportItemViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    inner class ReportItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ProductReportRow) =
            with(itemView) {
                // A null or empty code shows only the product name.
                if (item.code?.isEmpty() == false)
                    // For example, name Tea with code T1 shows as Tea - T1.
                    findViewById<TextView>(ViewIds.tvProductName).text =
                        java.lang.String.format("%s - %s", item.productName, item.code)
                else findViewById<TextView>(ViewIds.tvProductName).text = item.productName

                findViewById<TextView>(ViewIds.tvAmountOfSold).text = NumberFormatUtils.formatNumber(item.soldAmount)
                findViewById<TextView>(ViewIds.tvInStock).text = NumberFormatUtils.formatNumber(item.inStock)
                findViewById<TextView>(ViewIds.tvOrdered).text = NumberFormatUtils.formatNumber(item.backlog)
                // Remaining stock is worked out here rather than read from the row. With inStock
                // 10 and backlog 4 it shows 6, and a backlog larger than stock gives a negative
                // number.
                findViewById<TextView>(ViewIds.tvRemain).text = NumberFormatUtils.formatNumber(item.inStock - item.backlog)
                // Click listeners are set again on every bind, so a recycled row reports the item
                // it shows now and not one it showed before.
                findViewById<ImageButton>(ViewIds.imbOrder).setOnClickListener { view -> handleOrderClick(item, view) }
                findViewById<TextView>(ViewIds.tvDelivering).text = NumberFormatUtils.formatNumber(item.deliveringQuantity)
                findViewById<TextView>(ViewIds.tvInHoldingList).text = NumberFormatUtils.formatNumber(item.tempOrders)
                // A positive estimate gets a plus sign before the formatted number, so quantity 3
                // shows a plus in front of 3. Zero and negative values get no added sign.
                if (item.quantity <= 0) findViewById<TextView>(ViewIds.tvEstimateOrder).text =
                    NumberFormatUtils.formatNumber(item.quantity)
                else findViewById<TextView>(ViewIds.tvEstimateOrder).text =
                    "+" + NumberFormatUtils.formatNumber(item.quantity)
                findViewById<ImageButton>(ViewIds.btnDelivery).setOnClickListener { view -> handleDeliveryClick(item, view) }
                findViewById<ImageButton>(ViewIds.btnHolidngList).setOnClickListener { view -> handleHoldingListClick(item, view) }
            }

        private fun handleHoldingListClick(item: ProductReportRow, view: View) {
            listener?.onHoldingListClick(item)
        }

        private fun handleDeliveryClick(item: ProductReportRow, view: View) {
            listener?.onDeliveryClick(item)
        }

        private fun handleOrderClick(item: ProductReportRow, view: View) {
            listener.onOrderClick(item)
        }
    }

    interface OnItemActionListener {
        fun onHoldingListClick(item: ProductReportRow)
        fun onDeliveryClick(item: ProductReportRow)
        fun onOrderClick(item: ProductReportRow)
    }

}
