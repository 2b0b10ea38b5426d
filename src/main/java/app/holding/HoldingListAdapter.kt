/*
 * Displays holding-list rows in a RecyclerView, one row per POHoldingListViewModel in the list it
 * was given. onCreateViewHolder inflates the row layout, and HoldingViewHolder.bind fills the
 * quantity fields and wires the row's buttons to the OrderListener. The adapter keeps the caller's
 * list by reference, so removeItem mutates that same list and then notifies the RecyclerView. The
 * listener is read at click time, so it can be replaced or set to null after rows are bound.
 */
package app.holding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.POHoldingListViewModel
import com.velberio.minishop.uicomponent.button.AnimationImageButton

/**
 * getItemCount and onBindViewHolder read items directly, so positions follow the list's current
 * contents.
 */
class HoldingListAdapter(private val items: MutableList<POHoldingListViewModel>, var listener: OrderListener?) :
    RecyclerView.Adapter<HoldingListAdapter.HoldingViewHolder>() {

    /**
     * onOrderNotSentToVendor and onVendorDelivering take no item, so their handlers cannot tell
     * which row was tapped.
     */
    interface OrderListener {
        fun onOrderClicked(item: POHoldingListViewModel)
        fun onOrderLongClicked(item: POHoldingListViewModel)
        fun onOrderNotSentToVendor()
        fun onDeleteClicked(item: POHoldingListViewModel)
        fun onVendorDelivering()
    }

    override fun onBindViewHolder(holder: HoldingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoldingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_po_total_holding_list, parent, false)
        return HoldingViewHolder(view)
    }

    /**
     * Finds the position by equality, removes it and notifies only that position, so the other
     * rows shift into place without rebinding the whole list.
     */
    fun removeItem(item: POHoldingListViewModel) {
        val index = items.indexOf(item)
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Declared inner so bind can read the adapter's current listener.
     */
    inner class HoldingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs each time a recycled holder is bound, so every listener is set again to capture
         * this row's item; without that, a tap would act on whatever item the view showed before.
         */
        fun bind(holdingListViewModel: POHoldingListViewModel) {
            itemView.findViewById<TextView>(ViewIds.tvProductName).text =
                holdingListViewModel.productName
            itemView.findViewById<TextView>(ViewIds.tvQuantityInHoldingList).text =
                NumberFormatUtils.formatNumber(holdingListViewModel.totalQuantityInPOHoldingList)
            itemView.findViewById<TextView>(ViewIds.tvTotalQuantityInHoldingList).text =
                NumberFormatUtils.formatNumber(holdingListViewModel.totalQuantityInPOHoldingList)
            itemView.findViewById<TextView>(ViewIds.tvInHoldingList).text =
                NumberFormatUtils.formatNumber(holdingListViewModel.totalQuantityInPOHoldingList)
            itemView.findViewById<TextView>(ViewIds.tvDelivering).text =
                NumberFormatUtils.formatNumber(holdingListViewModel.totalQuantityVendorIsDelivering)

            itemView.findViewById<TextView>(ViewIds.tvEstimateOrder).text =
                NumberFormatUtils.formatNumber(holdingListViewModel.estimateOrderToVendor)
            itemView.findViewById<TextView>(ViewIds.tvTotalNeedToOrder).text =
                NumberFormatUtils.formatNumber(holdingListViewModel.estimateOrderToVendor)
            // Positive estimates get a '+' in front of the formatted value; zero and negative
            // estimates are shown as formatted.
            if (holdingListViewModel.estimateOrderToVendor > 0) {
                itemView.findViewById<TextView>(ViewIds.tvEstimateOrder).text =
                    "+" + NumberFormatUtils.formatNumber(holdingListViewModel.estimateOrderToVendor)
            } else {
                itemView.findViewById<TextView>(ViewIds.tvEstimateOrder).text = NumberFormatUtils.formatNumber(holdingListViewModel.estimateOrderToVendor)
            }

            itemView.findViewById<AnimationImageButton>(ViewIds.btnOrder).setOnClickListener {
                listener?.onOrderClicked(holdingListViewModel)
            }
            // Returning true consumes the long press, so the plain click handler on the same
            // button does not also fire.
            itemView.findViewById<AnimationImageButton>(ViewIds.btnOrder)
                .setOnLongClickListener {
                    listener?.onOrderLongClicked(holdingListViewModel)
                    true
                }
            // Every button uses a safe call, so taps are ignored while the listener is null.
            itemView.findViewById<ImageButton>(ViewIds.imbDelete).setOnClickListener {
                listener?.onDeleteClicked(holdingListViewModel)
            }
            itemView.findViewById<ImageButton>(ViewIds.imbDelivering).setOnClickListener {
                listener?.onVendorDelivering()
            }
            itemView.findViewById<ImageButton>(ViewIds.imbHoldingReceipt).setOnClickListener {
                listener?.onOrderNotSentToVendor()
            }
        }
    }
}
