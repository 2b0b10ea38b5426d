package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.BaseDialogFragment
import app.license.DiscountType
import app.resources2.ViewIds
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.phone.commons.components.NumPadView
import ui.clicks.setOnDebouncedClickListener

/**
 * A dialog for entering a discount value, supporting both absolute and percentage discounts.
 *
 * The dialog displays a numeric keypad, an input display, a dropdown for selecting the discount type,
 * and feedback for invalid discount values.
 *
 * @param discountRawInput Initial value
 * @param discountType The type of discount (absolute or percent).
 * @param titleResId Resource ID of the dialog title.
 * @param data The data to pass to the listener when the discount is confirmed.
 * @param currentValue The current value before applying the discount.
 * @param listener The callback to notify when a discount is confirmed.
 */
class DiscountDialog2<T>(
    private val data: T? = null,
    private val currentValue: Double = 0.0,
    private val listener: DiscountListener<T>? = null,
    private var discountRawInput: Double = 0.0,
    var discountType: DiscountType = DiscountType.ABSOLUTE,
    private val titleResId: Int = R.string.discount
) : BaseDialogFragment(), NumPadView.NumberDisplay,
    NumPadView.ValueListener {

    /**
     * Checks if the value after discount is negative.
     *
     * Uses [NumberFormatUtils.parseNumber] to interpret the formatted display string.
     */
    private fun isAfterDiscountNegative(): Boolean {
        // Reads the formatted result shown on screen instead of recomputing it, so the check is
        // only current if updateAmounts ran after the last input or type change.
        val afterDiscountStr = requireView().findViewById<TextView>(ViewIds.tvAfterDiscount).text
        return NumberFormatUtils.parseNumber(afterDiscountStr) < 0.0
    }

    /**
     * Calculates the discount amount based on input value and type.
     *
     * @param rawInput The raw discount value.
     * @param type The [DiscountType] (absolute or percent).
     * @return The computed discount amount.
     */
    private fun calcDiscountAmount(rawInput: Double, type: DiscountType): Double {
        return if (type == DiscountType.ABSOLUTE) {
            rawInput
        } else {
            // Percent input is a whole percentage: currentValue 200.0 with input 15 gives 200 * 15
            // * 0.01 = 30.0. Inputs above 100 give an amount larger than currentValue.
            currentValue * rawInput * 0.01
        }
    }

    /**
     * Updates Discount & After % in UI.
     */
    private fun updateAmounts() {
        // The type is read from the spinner, which takes precedence over the discountType field
        // here.
        val discountAmt = calcDiscountAmount(discountRawInput, getSelectedDiscountType())
        requireView().findViewById<TextView>(ViewIds.tvDiscount).text = NumberFormatUtils.formatNumber(discountAmt)
        // A negative result is still shown. For example, currentValue 50 with absolute input 80
        // shows -30, which updateAfterDiscountError then flags.
        requireView().findViewById<TextView>(ViewIds.tvAfterDiscount).text  = NumberFormatUtils.formatNumber(currentValue - discountAmt)
    }

    /**
     * Returns the discount type currently selected in the spinner.
     */
    private fun getSelectedDiscountType():DiscountType{
        // Position 0 means absolute and any other position means percent. This mapping must match
        // the spinner's item order and initDiscountSpinner.
        return if (requireView().findViewById<Spinner>(ViewIds.spnDiscountType).selectedItemPosition == 0)
            DiscountType.ABSOLUTE
        else
            DiscountType.PERCENT
    }

    /**
     * Sets up the discount type spinner and its selection listener.
     */
    private fun initDiscountSpinner(initDiscountType: DiscountType){
        // Uses the same position mapping as getSelectedDiscountType.
        if(initDiscountType == DiscountType.ABSOLUTE)
            requireView().findViewById<Spinner>(ViewIds.spnDiscountType).setSelection(0)
        else
            requireView().findViewById<Spinner>(ViewIds.spnDiscountType).setSelection(1)

        requireView().findViewById<Spinner>(ViewIds.spnDiscountType).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    // Keeps the public discountType in step with the spinner, so callers reading
                    // it see the user's choice.
                    discountType = DiscountType.ABSOLUTE
                } else {
                    discountType = DiscountType.PERCENT
                }
                // Switching type recomputes the same raw input under the new rule, so 10 becomes
                // either 10 off or 10% off.
                updateAmounts()
                updateAfterDiscountError()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Shows the error message and colours the after-discount value red when it is negative,
     * otherwise hides the error.
     */
    private fun updateAfterDiscountError(){
        val errorText = ViewIds.tvErrorMsg
        val afterDiscountText = ViewIds.tvAfterDiscount
        // The message is hidden with INVISIBLE rather than GONE, so its space is kept and showing
        // it does not shift the other views.
        if (isAfterDiscountNegative()) {
            requireView().findViewById<TextView>(afterDiscountText)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            requireView().findViewById<TextView>(errorText).visibility = View.VISIBLE
            requireView().findViewById<TextView>(errorText).text = getString(R.string.after_discount_value_cannot_smaller_than_zero)
        } else {
            requireView().findViewById<TextView>(errorText).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(afterDiscountText)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
    }

    /**
     * Called when the user confirms the discount value.
     * Validates input, calculates the discount amount, and notifies the listener.
     *
     * @param value The raw input value.
     * @param formattedString The formatted display string.
     */
    override fun onConfirm(value: Double, formattedString: String) {
        // While the result is negative, confirm only shows the error. The listener is not called
        // and the dialog stays open.
        if (isAfterDiscountNegative()) {
            requireView().findViewById<TextView>(ViewIds.tvErrorMsg).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tvErrorMsg).text = getString(R.string.after_discount_value_cannot_smaller_than_zero)
        } else {
            // The amount is computed from the value passed to onConfirm with the spinner's current
            // type. The listener receives the computed amount, that value and the type.
            val calculatedDiscount = calcDiscountAmount(value, getSelectedDiscountType())
            listener?.onDiscountConfirmed(data, calculatedDiscount, value, getSelectedDiscountType())
            dismiss()
        }
    }


    // region NumberDisplay Interface Implementation

    /**
     * Gets the current text displayed in the number view.
     */
    override fun getText(): String {
        return requireView().findViewById<TextView>(ViewIds.tvDisplayNumber).text.toString()
    }

    /**
     * Sets the text in the number display and updates the calculated values.
     */
    override fun setText(text: String) {
        requireView().findViewById<TextView>(ViewIds.tvDisplayNumber).text = text
        // Every edit reparses the display text, so discountRawInput always follows what the
        // display shows.
        discountRawInput = NumberFormatUtils.parseNumber(text)
        updateAmounts()
        updateAfterDiscountError()
    }
    // endregion

    // region Fragment Lifecycle Methods

    /**
     * Inflates the view for this dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_discount_new, container, false)
    }

    /**
     * Clears the number pad's reference to this dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches this dialog from the pad so the pad no longer points at it after the view is
        // gone.
        requireView().findViewById<NumPadView>(ViewIds.numPadView).displayNumberView = null
    }

    /**
     * Sets up the UI components and listeners after view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this dialog with the pad as both its display and its value listener. The
        // display link is cleared again in onDestroyView.
        view.findViewById<NumPadView>(ViewIds.numPadView).displayNumberView = this
        view.findViewById<NumPadView>(ViewIds.numPadView).listener = this
        view.findViewById<ImageButton>(ViewIds.imbClearText).setOnClickListener {
            // Goes through setText so the amounts and the error state refresh along with the
            // display.
            setText("0")
        }
        //  Initialize the current value string
        val currentValue = NumberFormatUtils.formatNumber(currentValue)
        view.findViewById<TextView>(ViewIds.tvCurrent).text = currentValue

        // initalize discount input and type
        view.findViewById<TextView>(ViewIds.tvDisplayNumber).text = NumberFormatUtils.formatNumber(discountRawInput)
        // The spinner must be set before updateAmounts, because updateAmounts reads the selected
        // type from it.
        initDiscountSpinner(discountType)
        updateAmounts()

        // The close button uses the debounced listener, unlike the clear button.
        view.findViewById<ImageButton>(ViewIds.imbClose).setOnDebouncedClickListener { dismiss() }

    }
    /**
     * Listener interface for communicating discount confirmation back to the host.
     *
     * @param T The type of extra data attached to the discount.
     */
    interface DiscountListener<T> {
        /**
         * discountValue is the computed amount, and discountRawInput is the number entered. data
         * is passed through unchanged and may be null.
         */
        fun onDiscountConfirmed(
            data: T?,
            discountValue: Double,
            discountRawInput:Double,
            discoutType: DiscountType
        )
    }

    /**
     * Builder pattern for [DiscountDialog2] to provide flexible construction of the dialog.
     *
     * @param T The type of extra data to be attached.
     */
    class Builder<T> {
        private var data: T? = null
        private var currentValue: Double = 0.0
        private var listener: DiscountListener<T>? = null
        private var discountRawInput: Double = 0.0
        private var discountType: DiscountType = DiscountType.ABSOLUTE
        /**
         * There is no setter for titleResId, so built dialogs always carry the default title.
         */
        private var titleResId: Int = R.string.discount

        fun setData(currentData: T?) = apply { this.data = currentData }
        fun setCurrentValue(currentValue: Double) = apply { this.currentValue = currentValue }
        fun setListener(currentListener: DiscountListener<T>) =
            apply { this.listener = currentListener }
        fun setDiscountType(currentDiscountType: DiscountType) =
            apply { this.discountType = currentDiscountType }
        fun setDiscountRawInput(currentDiscountRawInput:  Double) =
            apply { this.discountRawInput = currentDiscountRawInput }
        fun build(): DiscountDialog2<T> {
            return DiscountDialog2(
                data = this.data,
                currentValue = this.currentValue,
                listener = this.listener,
                discountRawInput = this.discountRawInput,
                discountType = this.discountType,
                titleResId = this.titleResId,
            )
        }
    }
}
