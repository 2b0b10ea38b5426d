/*
 * Collects a payment amount and method in a dialog, hands them to an optional listener, then
 * closes. The NumPadView is wired back to this fragment in two ways. As its value listener, it
 * delivers the typed amount to onConfirm. As its number display, it reads and writes the display
 * TextView through getText and setText. The spinner is preselected from the constructor's payment
 * method and read again whenever a payment is confirmed. Every view lookup goes through a per-view
 * cache that is emptied when the view is destroyed.
 */
package paymentinput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import app.dialog.BaseDialogFragment
import app.license.PaymentMethod
import app.resources2.ViewIds
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.phone.commons.components.NumPadView
import ui.clicks.setOnDebouncedClickListener

/**
 * data is passed back untouched with each confirmation, so the caller can tell what was paid.
 * inputValue only seeds the display, while needToPay feeds both the label and the pay-all button.
 */
class PaymentInputDialog<T>(val data: T? = null, val listener: PaymentListener<T>? = null, inputValue:Double = 0.0, needToPay:Double = 0.0, paymentType:PaymentMethod = PaymentMethod.CASH) :  BaseDialogFragment(), NumPadView.ValueListener, NumPadView.NumberDisplay  {

    val needToPay : Double = needToPay
    private val inputValue : Double = inputValue
    private var paymentType = paymentType

    public interface PaymentListener<T> {
        public fun onPaymentConfirmed(data :T?, value: Double, paymentType: PaymentMethod)
    }

    /**
     * Reports the amount the num pad confirmed, with the method the spinner shows at that moment
     * rather than the constructor's paymentType.
     */
    override fun onConfirm(value: Double, valueStr: String) {
        listener?.onPaymentConfirmed(data, value, readPaymentTypeFromSpinner())
        dismiss()
    }

    override fun getText(): String    {
        return (findCachedView(ViewIds.tvDisplayNumber) as TextView).text.toString()
    }

    override fun setText(number: String) {
        (findCachedView(ViewIds.tvDisplayNumber) as TextView).text = number
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_input_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ViewIds.imbClose) as ImageButton).setOnDebouncedClickListener({ dismiss() })

        (findCachedView(ViewIds.numPadView) as NumPadView).listener = this
        (findCachedView(ViewIds.numPadView) as NumPadView).displayNumberView = this
        (findCachedView(ViewIds.tvDisplayNumber) as TextView).text = NumberFormatUtils.formatNumber(inputValue)
        restorePaymentType()
        showNeedToPay()
        bindPayAllButton()
    }

    private fun readPaymentTypeFromSpinner(): PaymentMethod {
        // Position 0 maps to CASH and position 1 to BANK_TRANSFER. Any other position, including
        // -1 for no selection, yields CARD. This must stay the inverse of restorePaymentType.
        return when ((findCachedView(ViewIds.spnPaymentType) as Spinner).selectedItemPosition) {
            0 -> PaymentMethod.CASH
            1 -> PaymentMethod.BANK_TRANSFER
            else -> PaymentMethod.CARD
        }
    }

    private fun showNeedToPay() {
        (findCachedView(ViewIds.tvNeedToPay) as TextView).text = NumberFormatUtils.formatNumber(needToPay)
    }

    private fun bindPayAllButton() {
        (findCachedView(ViewIds.btnPayAll) as Button).setOnDebouncedClickListener({
            (findCachedView(ViewIds.tvDisplayNumber) as TextView).text = NumberFormatUtils.formatNumber(needToPay)
            // Confirms needToPay itself, not the typed amount. The display is updated first only
            // so that it shows the figure being paid.
            listener?.onPaymentConfirmed(data, needToPay, readPaymentTypeFromSpinner())


            dismiss()
        })
    }

    private fun restorePaymentType() {
        // Example: BANK_TRANSFER selects position 1, which readPaymentTypeFromSpinner turns back
        // into BANK_TRANSFER. Any method other than CASH or BANK_TRANSFER lands on position 2 and
        // reads back as CARD.
        when (paymentType) {
            PaymentMethod.CASH -> (findCachedView(ViewIds.spnPaymentType) as Spinner).setSelection(0)
            PaymentMethod.BANK_TRANSFER -> (findCachedView(ViewIds.spnPaymentType) as Spinner).setSelection(1)
            else -> (findCachedView(ViewIds.spnPaymentType) as Spinner).setSelection(2)
        }
    }

    val views = mutableMapOf<Int, View?>()

    /**
     * getOrPut treats a stored null as absent. So a lookup made before the view exists, or for an
     * id not in the layout, is retried on the next call rather than served from the map.
     */
    fun findCachedView(id: Int): View? =
        views.getOrPut(id) { view?.findViewById<View?>(id) }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy. Clearing them makes a later
        // onViewCreated look up the new views instead of reusing stale ones.
        clearViewCache()
    }
    override fun clearViewCache() {
        views.clear()
    }
}
