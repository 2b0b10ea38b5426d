/*
 * Displays ReqObject rows in a RecyclerView, filling each row with the id, a formatted creation
 * time and the vendor name. onCreateViewHolder inflates the row layout. onBindViewHolder writes
 * the data and then attaches six button click handlers through bindClickListeners. Each handler
 * looks up the requisition at its bound position and passes it to the matching
 * RequisitionActionListener method, which is held through a WeakReference so the adapter does not
 * keep the listener alive.
 */
package app.requisition.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.DateUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.phone.vendormanagement.requisitionlist.adapters.RequisitionViewHolder
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Requisition list adapter for RecyclerView
 */
class RequisitionListAdapter(requisitions: List<ReqObject>?) :
    RecyclerView.Adapter<RequisitionViewHolder>() {
    /**
     * Backing list for every position; it is never null because setRequisitions turns a null
     * argument into an empty list.
     */
    private var requisitions: List<ReqObject> = mutableListOf()
    /**
     * While this is null or its target has been collected, every notify method below does nothing.
     */
    private var listener: WeakReference<RequisitionActionListener>? = null

    /**
     * Callbacks for the six row buttons, each receiving the requisition of the tapped row.
     */
    interface RequisitionActionListener {
        fun onEdit(requisition: ReqObject)
        fun onInfo(requisition: ReqObject)
        fun onShare(requisition: ReqObject)
        fun onAttachFile(requisition: ReqObject)
        fun onAddDebt(requisition: ReqObject)
        fun onMarkReceived(requisition: ReqObject)
    }

    init {
        setRequisitions(requisitions)
    }

    /**
     * Stores the given list by reference rather than copying it, so getItemCount and binding read
     * that same list; null yields an empty list and zero rows.
     */
    fun setRequisitions(requisitions: List<ReqObject>?) {
        if (requisitions == null) {
            this.requisitions = mutableListOf()
        } else {
            this.requisitions = requisitions
        }
    }

    /**
     * Setting a click listener replaces the one from any earlier bind of a recycled holder, so the
     * button reports the position of the latest bind. A button missing from the layout is skipped
     * by the safe call, and the other bind methods follow the same pattern.
     */
    private fun bindEditButton(
        holder: RequisitionViewHolder,
        position: Int
    ) {
        val editButton = holder.editButton
        editButton?.setOnClickListener { notifyEdit(position, it) }
    }

    /**
     * Checks both the reference and its referent before calling onEdit, and ignores the clicked
     * View; the other five notify methods repeat this check.
     */
    private fun notifyEdit(position: Int, v: View) {
        if (listener != null && listener!!.get() != null) {
            listener!!.get()?.onEdit(requisitions[position])
        }
    }

    private fun bindInfoButton(
        holder: RequisitionViewHolder,
        position: Int
    ) {
        val infoAnimationImageButton = holder.infoAnimationImageButton
        infoAnimationImageButton?.setOnClickListener { notifyInfo(position, it) }
    }

    private fun notifyInfo(position: Int, v: View) {
        if (listener != null && listener!!.get() != null) {
            listener!!.get()?.onInfo(requisitions[position])
        }
    }

    private fun bindShareButton(
        holder: RequisitionViewHolder,
        position: Int
    ) {
        val shareAnimationImageButton = holder.shareAnimationImageButton
        shareAnimationImageButton?.setOnClickListener { notifyShare(position, it) }
    }

    private fun notifyShare(position: Int, v: View) {
        if (listener != null && listener!!.get() != null) {
            listener!!.get()?.onShare(requisitions[position])
        }
    }

    private fun bindAttachButton(
        holder: RequisitionViewHolder,
        position: Int
    ) {
        val attachAnimationImageButton = holder.attachAnimationImageButton
        attachAnimationImageButton?.setOnClickListener { notifyAttachFile(position, it) }
    }

    private fun notifyAttachFile(position: Int, v: View) {
        if (listener != null && listener!!.get() != null) {
            listener!!.get()?.onAttachFile(requisitions[position])
        }
    }

    private fun bindAddDebtButton(
        holder: RequisitionViewHolder,
        position: Int
    ) {
        val addDebtButton = holder.addDebtButton
        addDebtButton?.setOnClickListener { notifyAddDebt(position, it) }
    }

    private fun notifyAddDebt(position: Int, v: View) {
        if (listener != null && listener!!.get() != null) {
            listener!!.get()?.onAddDebt(requisitions[position])
        }
    }

    private fun bindReceivedButton(
        holder: RequisitionViewHolder,
        position: Int
    ) {
        val receivedButton = holder.receivedButton
        receivedButton?.setOnClickListener { notifyReceived(position, it) }
    }

    private fun notifyReceived(position: Int, v: View) {
        if (listener != null && listener!!.get() != null) {
            listener!!.get()?.onMarkReceived(requisitions[position])
        }
    }

    /**
     * Runs on every bind because holders are reused for different positions.
     */
    private fun bindClickListeners(holder: RequisitionViewHolder, position: Int) {
        bindEditButton(holder, position)
        bindInfoButton(holder, position)
        bindShareButton(holder, position)
        bindAttachButton(holder, position)
        bindAddDebtButton(holder, position)
        bindReceivedButton(holder, position)
    }

    override fun getItemCount(): Int {
        return requisitions.size
    }

    override fun onBindViewHolder(holder: RequisitionViewHolder, position: Int) {
        val requisition = requisitions[position]

        // Convert timestamp to Date
        val date = Date(requisition.tstamp * 1000)

        // Bind data to views
        holder.idTextInputEditText?.setText(requisition.Id.toString())
        // tstamp is multiplied by 1000 because Date expects milliseconds since the epoch, so
        // tstamp is read as seconds; for example, 90 becomes Date(90000).
        holder.createdDateTextInputEditText?.setText(DateUtils.formatDateTimeDefault(date))
        holder.vendorNameTextView?.setText(requisition.VendorName)

        // Listeners are bound after the text, so every bind, including rebinds of recycled
        // holders, leaves the buttons pointing at this position.
        bindClickListeners(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequisitionViewHolder {
        val context = parent.context

        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies the layout parameters.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.view_item_requisition, parent, false)
        return RequisitionViewHolder(view)
    }

}
