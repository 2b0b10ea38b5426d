/*
 * RecyclerView adapter that shows one row per WelsaTraObject with its vendor name and a delete
 * button. Rows pass taps to AdapterListener: tapping the row reports the item as selected, and the
 * delete button reports it for deletion. The adapter keeps the list it is given and offers no way
 * to change it, so showing a new list means setting a new adapter.
 */
package app.welsatra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

class WelsaTraHoldingAdapter(private val reqTemps: List<WelsaTraObject>, val listener: AdapterListener) : RecyclerView.Adapter<WelsaTraHoldingAdapter.WelsaTraViewHolder>() {

    interface AdapterListener {
        fun onItemSelected(welsaTraObject: WelsaTraObject)
        fun onItemDelete(welsaTraObject: WelsaTraObject)
    }

    override fun onBindViewHolder(holder: WelsaTraViewHolder, position: Int) {
        // position is always below getItemCount, which is the size of this same list, so the index
        // stays in range.
        holder.bind(reqTemps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelsaTraViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.req_temp_holding_view_item, parent, false)
        return WelsaTraViewHolder(view)
    }

    /**
     * An empty list gives zero rows, and no holder is bound.
     */
    override fun getItemCount(): Int = reqTemps.size

    inner class WelsaTraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun onDeleteClick(adapter: WelsaTraHoldingAdapter, welsaTraObject: WelsaTraObject, view: View) {
            adapter.listener.onItemDelete(welsaTraObject)
        }

        private fun onItemClick(adapter: WelsaTraHoldingAdapter, welsaTraObject: WelsaTraObject, view: View) {
            adapter.listener.onItemSelected(welsaTraObject)
        }

        /**
         * Rebinding a recycled holder replaces both click listeners, so each captures the object
         * now shown rather than the one bound before.
         */
        fun bind(welsaTraObject: WelsaTraObject) {
            itemView.findViewById<ImageButton>(ViewIds.btnDelete).setOnClickListener { onDeleteClick(this@WelsaTraHoldingAdapter, welsaTraObject, it) }
            // A negative vendor id means no vendor has been chosen yet
            if (welsaTraObject.vendorId < 0) {
                // The vendor name is replaced in both branches, so a recycled row never keeps the
                // previous item's text.
                itemView.findViewById<TextView>(ViewIds.vendorName).text = itemView.context.getString(R.string.not_select_vendor_yet)
            } else {
                itemView.findViewById<TextView>(ViewIds.vendorName).text = welsaTraObject.vendorName
            }
            itemView.setOnClickListener { onItemClick(this@WelsaTraHoldingAdapter, welsaTraObject, it) }
        }
    }
}
