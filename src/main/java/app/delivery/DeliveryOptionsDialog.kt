/*
 * Shows a list of delivery filters; tapping one passes its CustomerFilter to the listener and
 * closes the dialog, while the close button only closes it. Views are looked up through a
 * per-instance cache that fills on first lookup once the view hierarchy exists and is emptied in
 * onDestroyView. The listener is dropped on dismiss, so a closed dialog reports nothing further.
 */
package app.delivery

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.dialog.BaseDialogFragment
import app.resources2.ViewIds
import app.customer.CustomerFilter
import com.velberio.minishop.R

/**
 * Diálogo de opciones de filtro de entrega.
 * Permite al usuario seleccionar un criterio de filtrado.
 */
class DeliveryOptionsDialog(
    private var listener: OptionSelectListener? = null
) : BaseDialogFragment() {

    /**
     * Called once per option tap with the chosen filter, never for the close button.
     */
    interface OptionSelectListener {
        fun onOptionSelected(option: CustomerFilter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.dialog_delivery_options, container, false)

    /**
     * Handlers are attached here and not in onCreateView because findCachedView reads the
     * fragment's view, which is set only after onCreateView returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(ViewIds.btnClose) as ImageButton).setOnClickListener(::onCloseClicked)
        setupOptionClicks()
    }

    private fun setupOptionClicks() {
        (findCachedView(ViewIds.tvOption7Days) as TextView).setOnClickListener { onSevenDaysClicked(it) }
        (findCachedView(ViewIds.tvOptionDate) as TextView).setOnClickListener { onDateClicked(it) }
        (findCachedView(ViewIds.tvOptionMonth) as TextView).setOnClickListener { onMonthClicked(it) }
        (findCachedView(ViewIds.tvOptionYear) as TextView).setOnClickListener { onYearClicked(it) }
        (findCachedView(ViewIds.tvOptionDelivered) as TextView).setOnClickListener { onDeliveredClicked(it) }
        (findCachedView(ViewIds.tvOptionNotDeliveried) as TextView).setOnClickListener { onNotDeliveredClicked(it) }
    }

    // ================== EVENTOS ==================

    private fun onSevenDaysClicked(view: View) {
        // The listener is notified before dismiss because onDismiss sets it to null.
        listener?.onOptionSelected(CustomerFilter.IN_7_DAYS)
        dismiss()
    }

    private fun onDateClicked(view: View) {
        listener?.onOptionSelected(CustomerFilter.IN_DATE)
        dismiss()
    }

    private fun onMonthClicked(view: View) {
        listener?.onOptionSelected(CustomerFilter.IN_MONTH)
        dismiss()
    }

    private fun onYearClicked(view: View) {
        listener?.onOptionSelected(CustomerFilter.IN_YEAR)
        dismiss()
    }

    private fun onDeliveredClicked(view: View) {
        listener?.onOptionSelected(CustomerFilter.DELIVERED_IN_DATE)
        dismiss()
    }

    private fun onNotDeliveredClicked(view: View) {
        listener?.onOptionSelected(CustomerFilter.ALL_NO_DELIVERED)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    // ================== CONTRATO =================

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the reference stops a dismissed dialog from sending more selections and from
        // holding on to the caller.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; without clearing, a recreated view would
        // get the old instances back.
        clearViewCache()
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        // A missing view is not stored, so a lookup before the view exists or for an absent id
        // returns null and is retried on the next call.
        if (cached == null) {
            cached = view?.findViewById<View>(id)?.also { viewCache[id] = it }
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
