package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.text.ParseException
import app.util3.NumberFormatUtils

/**
 * Asks for a decimal number, prefilled with defaultValue, and hands it to the listener with the
 * object it was asked for. Written from its callers (missing from the first commit).
 */
class DialogInputDecimal<T>(
    private val obj: T,
    private val listener: Listener<T>?,
    private val defaultValue: Double = 0.0
) : DialogFragment() {
    private var title: String? = null
    private var message: String? = null
    /** Above 0, a larger value is not accepted. */
    private var maxValue = 0.0

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its object and listener and closes itself in onCreate.
    @Suppress("UNCHECKED_CAST")
    constructor() : this(null as T, null)

    interface Listener<T> {
        fun onValueEntered(enteredValue: Double, obj: T)
    }

    /** The sold-product report takes the entered quantity on to the vendor choice. */
    interface DecimalInputListener<T> {
        fun onVendorSelectRequested(enteredValue: Double, obj: T)
    }

    class Builder<T>(private val obj: T, private val listener: Listener<T>) {
        constructor(obj: T, listener: DecimalInputListener<T>) : this(obj, object : Listener<T> {
            override fun onValueEntered(enteredValue: Double, obj: T) = listener.onVendorSelectRequested(enteredValue, obj)
        })
        private var label: String? = null
        private var value = 0.0
        private var maxValue = 0.0
        private var productName: String? = null
        private var unitLabel: String? = null
        private var unitName: String? = null

        fun setLabel(label: String) = apply { this.label = label }
        fun setValue(value: Double) = apply { this.value = value }
        fun setMaxValue(maxValue: Double) = apply { this.maxValue = maxValue }
        fun setProductName(productName: String?) = apply { this.productName = productName }
        fun setUnitLabel(unitLabel: String) = apply { this.unitLabel = unitLabel }
        fun setUnitName(unitName: String?) = apply { this.unitName = unitName }

        fun build() = DialogInputDecimal(obj, listener, value).also {
            it.title = label
            it.message = listOfNotNull(productName, unitName?.let { u -> "$unitLabel: $u" }).joinToString("\n")
            it.maxValue = maxValue
        }

        fun create() = build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        input.setText(NumberFormatUtils.formatNumber(defaultValue))
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message?.ifEmpty { null })
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val value = try { NumberFormatUtils.parseNumber(input.text) } catch (e: ParseException) { null }
                if (value != null && (maxValue <= 0 || value <= maxValue)) listener?.onValueEntered(value, obj)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
