/*
 * Shows a fixed list of vendor email objects in a RecyclerView and passes taps on each row's
 * delete button to the listener. onCreateViewHolder inflates a row layout, and onBindViewHolder
 * takes the object at that position and hands it to the holder's bind, which sets the address text
 * and the click handler. The adapter never changes its list, so removing a row is up to the
 * listener's owner.
 */
package app.vendor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.VendorEmailObject
import com.velberio.minishop.uicomponent.button.AnimationImageButton

class VendorEmailAdapter(
    private val emails: List<VendorEmailObject>,
    val listener: OnEmailDeleteListener
) : RecyclerView.Adapter<VendorEmailAdapter.EmailViewHolder>() {

    interface OnEmailDeleteListener {
        fun onDelete(vendorEmailObj: VendorEmailObject)
    }

    inner class EmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(vendorEmailObj: VendorEmailObject) {

            itemView.findViewById<TextView>(ViewIds.tvEmailAddress).text = vendorEmailObj.email

            // The handler captures the object bound now; when a recycled holder is bound again,
            // the new listener replaces this one.
            itemView.findViewById<AnimationImageButton>(ViewIds.btnDelete).setOnClickListener {
                listener.onDelete(vendorEmailObj)
            }
        }
    }

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        holder.bind(emails[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_other_email, parent, false)
        return EmailViewHolder(view)
    }

    override fun getItemCount() = emails.size
}
