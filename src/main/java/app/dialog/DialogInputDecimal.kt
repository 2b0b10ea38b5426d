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
    private val listener: Listener<T>,
    private val defaultValue: Double = 0.0
) : DialogFragment() {

    interface Listener<T> {
        fun onValueEntered(enteredValue: Double, obj: T)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        input.setText(NumberFormatUtils.formatNumber(defaultValue))
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val value = try { NumberFormatUtils.parseNumber(input.text) } catch (e: ParseException) { null }
                if (value != null) listener.onValueEntered(value, obj)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
