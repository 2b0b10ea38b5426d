/*
 * Shows requisitions in a RecyclerView, one row per ReqObject, and forwards row, send and import
 * taps to an OnRequisitionActionListener. Each holder's bind fills in the ID, created date,
 * delivery status text, email status and vendor name. It then sets the send button's gray tint and
 * the import button's visibility from the item's flags. Because holders are recycled, every bind
 * sets both branches of each flag-driven state and reattaches click listeners that carry the
 * current item.
 */
package requisition.list

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import app.util3.formatDateTime
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReqObject
import java.util.Date

class RequisitionListAdapter(
    var requisitions: List<ReqObject>,
    private val listener: OnRequisitionActionListener
) : RecyclerView.Adapter<RequisitionListAdapter.RequisitionViewHolder2>() {

    override fun getItemCount(): Int {
        return requisitions.size
    }

    override fun onBindViewHolder(holder: RequisitionViewHolder2, position: Int) {
        val item = requisitions[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequisitionViewHolder2 {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = layoutInflater.inflate(R.layout.fragment_requisition_view, parent, false)
        return RequisitionViewHolder2(view, listener)
    }

    interface OnRequisitionActionListener {
        fun onItemClick(req: ReqObject)
        fun onSendClick(req: ReqObject)
        fun onImportProduct(req: ReqObject)
    }

    class RequisitionViewHolder2(
        itemView: View,
        private val clickListener: OnRequisitionActionListener,
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ReqObject) {
            itemView.findViewById<TextView>(ViewIds.tvRequisitionId).text = item.id.toString()
            itemView.findViewById<TextView>(ViewIds.tvRequisitionCreateDate).text =
                formatDate(item.createdDate)
            itemView.findViewById<TextView>(ViewIds.tvRequisitionStatus).text =
                getDeliveryStatusText(itemView.context, item.DeliveryStatus)
            itemView.findViewById<TextView>(ViewIds.tvRequisitionNextActionDescription).text =
                getNextActionDescription(itemView.context, item)
            // Only isEmailed == 1 counts as sent; 0 or any other value shows the not-sent text.
            if (item.isEmailed == 1) {
                itemView.findViewById<TextView>(ViewIds.tvSendEmailStatus).text =
                    itemView.context.getString(R.string.sent)
            } else {
                itemView.findViewById<TextView>(ViewIds.tvSendEmailStatus).text =
                    itemView.context.getString(R.string.have_not_been_sent)
            }
            itemView.findViewById<TextView>(ViewIds.tvVendorName).text = item.VendorName
            // The lambda captures item, so a recycled holder forwards whichever requisition it was
            // last bound to.
            itemView.setOnClickListener { view -> onItemClicked(this, item, view) }
            bindActions(item)
        }

        private fun bindActions(item: ReqObject) {
            itemView.findViewById<Button>(ViewIds.btnSend).setOnClickListener { view ->
                onSendClicked(
                    this,
                    item,
                    view
                )
            }
            if (item.isEmailed == 1) {
                // From Android Q the drawable takes a ColorFilter object, while older versions use
                // the color-and-mode overload; both multiply the button background by gray to mark
                // it as already sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    itemView.findViewById<Button>(ViewIds.btnSend).background.colorFilter =
                        PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
                } else {
                    itemView.findViewById<Button>(ViewIds.btnSend).background.setColorFilter(
                        Color.GRAY,
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            } else {
                // Clearing the filter matters on recycled rows, otherwise an unsent item would
                // keep a gray tint left by a sent one.
                itemView.findViewById<Button>(ViewIds.btnSend).background.colorFilter = null
            }
            // Status 6 hides import even when isImported is 0; for example, status 4 with
            // isImported 0 shows the button.
            if (item.isImported == 1 || item.DeliveryStatus == 6) {
                hideImportButton()
            } else {
                showImportButton(item)
            }
        }

        /**
         * createdDate is read as milliseconds since the epoch.
         */
        private fun formatDate(milliseconds: Long): String {
            val date = Date(milliseconds)
            return date.formatDateTime()
        }

        private fun onItemClicked(holder: RequisitionViewHolder2, item: ReqObject, view: View) {
            holder.clickListener.onItemClick(item)
        }

        private fun onSendClicked(holder: RequisitionViewHolder2, item: ReqObject, view: View) {
            holder.clickListener.onSendClick(item)
        }

        private fun onImportClicked(holder: RequisitionViewHolder2, item: ReqObject, view: View) {
            holder.clickListener.onImportProduct(item)
        }

        private fun hideImportButton() {
            // GONE rather than INVISIBLE removes the button from layout so it takes no space.
            itemView.findViewById<Button>(ViewIds.btnImportProduct).visibility = View.GONE
        }

        private fun showImportButton(item: ReqObject) {
            itemView.findViewById<Button>(ViewIds.btnImportProduct).setOnClickListener { view ->
                onImportClicked(
                    this,
                    item,
                    view
                )
            }
            // Visibility is reset explicitly because a recycled holder may have had the button set
            // to GONE.
            itemView.findViewById<Button>(ViewIds.btnImportProduct).visibility = View.VISIBLE
        }

        // Delivery status codes: 0 new, 1 and 4 processing, 6 done
        fun getDeliveryStatusText(
            context: Context,
            reqDeliveryStatusConstant: Int
        ): String {
            // Codes outside 0, 1, 4 and 6, such as 2, 3 or 5, fall to the unknown status string.
            return when (reqDeliveryStatusConstant) {
                0 -> context.getString(R.string.requisition_status_new)

                1,
                4 -> context.getString(
                    R.string.requisition_status_processing
                )

                6    -> context.getString(R.string.requisition_status_done)
                else -> context.getString(R.string.requisition_status_unknow)
            }
        }

        private fun getNextActionDescription(context: Context, item: ReqObject): CharSequence {
            return ""
        }

    }
}
