/*
 * Shows a fixed vendor list in a RecyclerView, one row per vendor with its Name, and sends a
 * tapped row's vendor to the click listener.
 */
package dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.VendorObject
import app.resources2.ViewIds

class VendorAdapter(
    private val vendors: List<VendorObject>,
    val listener: VendorClickListener
) : RecyclerView.Adapter<VendorAdapter.VendorViewHolder>() {

    interface VendorClickListener {
        fun onVendorSelected(vendor: VendorObject)
    }

    /**
     * Declared inner so bind can reach the adapter's listener.
     */
    inner class VendorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(vendor: VendorObject) {
            itemView.findViewById<TextView>(ViewIds.tvVendorName).text = vendor.Name

            // Set on every bind, so a recycled row reports the vendor it was bound to last.
            itemView.setOnClickListener {
                listener.onVendorSelected(vendor)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        // attachToRoot is false because the RecyclerView adds rows to itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_vendor_by_product_dialog, parent, false)
        return VendorViewHolder(view)
    }

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        holder.bind(vendors[position])
    }

    override fun getItemCount(): Int = vendors.size
}
