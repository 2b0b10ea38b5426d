/*
 * Turns key presses into edits of a number string held by an external NumberDisplay, and reports
 * the final value to a ValueListener. The view keeps no text of its own: every handler reads the
 * display text, works out the new text and writes it back, so keys do nothing until
 * displayNumberView is set. Digit keys go through normalizeKeyInput, which uses buildDisplayText
 * to replace or append and then reformats or trims the result. The delete, clear and separator
 * keys edit the text directly. The OK key parses the text and passes both the number and the text
 * to onConfirm.
 */
package com.velberio.minishop.phone.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.resources2.ViewIds
import app.util3.AppLog
import app.util3.AppSettings
import app.util3.NumberFormatUtils
import app.util3.StringUtils
import com.velberio.minishop.R

/**
 * Sayısal klavye küçük UI kontrolü.
 */
class NumPadView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Holds the text being edited; the pad reads it before each key and writes it after, so the
     * host decides where and how the number is shown.
     */
    interface NumberDisplay {
        fun getText(): String
        fun setText(text: String)
    }

    interface ValueListener {
        /**
         * newValue is the parsed display text and formatString the text itself, or 0.0 and "0"
         * when no display is attached.
         */
        fun onConfirm(newValue: Double, formatString: String)
    }

    /**
     * Caches views looked up by findViewCached, keyed by id; ids whose view is not found are never
     * stored.
     */
    private val views = mutableMapOf<Int, View>()
    var displayNumberView: NumberDisplay? = null
    var listener: ValueListener? = null

    // Must be initialized before the init block assigns it to the number buttons
    private val clickListener = OnClickListener { view ->
        onNumberClick(this, view)
    }

    init {
        // Inflating with attachToRoot true adds the layout's buttons as children of this view,
        // which the setup calls below must be able to find.
        LayoutInflater.from(context).inflate(R.layout.num_pad_view, this, true)

        setupNumberButtons()
        setupDeleteButton()
        setupClearButton()
        setupDecimalButton()
        setupOkButton()
    }

    private fun onNumberClick(numPad: NumPadView, v: View) {
        // Maps the pressed button to its key string; the multi-zero buttons send "00" and "000" as
        // a single key, and any other id yields null and leaves the display unchanged.
        val input = when (v.id) {
            R.id.btnNumberOne -> numPad.normalizeKeyInput("1")
            R.id.btnNumberTwo -> numPad.normalizeKeyInput("2")
            R.id.btnNumberThree -> numPad.normalizeKeyInput("3")
            R.id.btnNumberFour -> numPad.normalizeKeyInput("4")
            R.id.btnNumberFive -> numPad.normalizeKeyInput("5")
            R.id.btnNumberSix -> numPad.normalizeKeyInput("6")
            R.id.btnNumberSeven -> numPad.normalizeKeyInput("7")
            R.id.btnNumberEight -> numPad.normalizeKeyInput("8")
            R.id.btnNumberNine -> numPad.normalizeKeyInput("9")
            R.id.btnNumberZero -> numPad.normalizeKeyInput("0")
            R.id.btnNumberDoubleZero -> {
                numPad.normalizeKeyInput("00")
            }
            R.id.btnNumberTrippleZero -> {
                numPad.normalizeKeyInput("000")
            }
            else -> null
        }

        if (input != null) {
            numPad.displayNumberView?.setText(input.toString())
        }
    }

    private fun setupNumberButtons() {
        (findViewCached(ViewIds.btnNumberOne) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberTwo) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberThree) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberFour) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberFive) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberSix) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberSeven) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberEight) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberNine) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberZero) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberDoubleZero) as Button).setOnClickListener(clickListener)
        (findViewCached(ViewIds.btnNumberTrippleZero) as Button).setOnClickListener(clickListener)
    }

    private fun setupDecimalButton() {
        var btnDecimal = findViewCached(ViewIds.btnDecimalSeparator) as Button
        // The key shows the same separator that onDecimalClick appends and that normalizeKeyInput
        // splits on.
        btnDecimal.text = AppSettings.decimalSeparator
        (findViewCached(ViewIds.btnDecimalSeparator) as Button).setOnClickListener { v ->
            onDecimalClick(this, v)
        }
    }

    private fun setupClearButton() {
        (findViewCached(ViewIds.btnClearAll) as Button).setOnClickListener { v ->
            onClearClick(this, v)
        }
    }

    private fun setupDeleteButton() {
        (findViewCached(ViewIds.btnDelete) as Button).setOnClickListener { v ->
            onDeleteClick(this, v)
        }
    }

    private fun setupOkButton() {
        (findViewCached(ViewIds.btnOk) as Button).setOnClickListener { v ->
            onOkClick(this, v)
        }
    }

    private fun onOkClick(numPad: NumPadView, v: View) {
        // Any exception from parsing or from the listener is logged here and not rethrown, so the
        // listener is not called when parsing fails.
        try {
            val displayText = numPad.displayNumberView?.getText()
            val numericValue = NumberFormatUtils.parseNumber(displayText)
            if (displayText != null) {
                numPad.listener?.onConfirm(
                    newValue = numericValue,
                    formatString = displayText
                )
            } else {
                numPad.listener?.onConfirm(newValue = 0.0, formatString = "0")
            }
        } catch (ex: Exception) {
            AppLog.error(ex)
        }
    }

    private fun onDeleteClick(numPad: NumPadView, v: View) {
        val displayText = numPad.displayNumberView?.getText()
        if (displayText != null) {
            if (displayText.length > 1) {
                // A minus sign with one digit keeps its sign: "-5" becomes "-0", while "-0"
                // becomes "0".
                if (displayText.length == 2 && (displayText[0] == '-')) {
                    if (displayText[1] == '0')
                        numPad.displayNumberView?.setText("0")
                    else
                        numPad.displayNumberView?.setText("-0")
                    return
                } else {
                    val shortenedText = StringUtils.removeLastChar(displayText)
                    // If the removed character was the separator, as in "12," to "12", the
                    // shortened text is kept as is; otherwise it is parsed and reformatted, so
                    // "1234" becomes the formatted form of 123.
                    if (displayText.last() == AppSettings.decimalSeparator.first()) {
                        numPad.displayNumberView?.setText(shortenedText)
                    } else {
                        val formattedString =
                            numPad.formatNumber(shortenedText)
                        if (formattedString != null) {
                            numPad.displayNumberView?.setText(formattedString)
                        }
                    }
                }
            } else {
                // A single character such as "7" goes back to "0" instead of leaving the display
                // empty.
                numPad.displayNumberView?.setText("0")
            }
        }
    }

    private fun onClearClick(numPad: NumPadView, v: View) {
        numPad.displayNumberView?.setText("0")
    }

    private fun onDecimalClick(numPad: NumPadView, v: View) {
        val displayText = numPad.displayNumberView?.getText()
        // Appends the separator only when the text has none yet, so a number never gets a second
        // separator from this key.
        if (displayText != null && !displayText.contains(AppSettings.decimalSeparator)) {
            numPad.displayNumberView?.setText(
                numPad.displayNumberView!!.getText() + AppSettings.decimalSeparator
            )
        }
    }

    private fun buildDisplayText(key: String): String {
        // Without a display there is no text to extend, so an empty string is returned.
        val displayText = displayNumberView?.getText() ?: return ""
        // A display of "0" or "-0" is replaced rather than extended: with "0", key "5" gives "5"
        // and the zero keys keep "0"; with "-0", key "7" gives "-7". Any other text has the key
        // appended, so "12" and "3" give "123".
        if (displayText == "0") {
            return when {
                key == "0" || key == "00" || key == "000" -> "0"
                key[0].isDigit() -> key
                key == "+/-" -> "-$displayText"
                else -> "$displayText$key"
            }
        } else if (displayText == "-0") {
            return when {
                key == "0" || key == "00" || key == "000" -> "$displayText"
                key[0].isDigit() -> "-" + key
                key == "+/-" -> "0"
                else -> "$displayText$key"
            }
        } else if(key == "+/-"){
            return when {
                displayText[0] == '-' -> displayText.replace("-", "")
                else -> "-"+ displayText
            }
        }

        return "$displayText$key"
    }

    private fun normalizeKeyInput(key: String): CharSequence {
        val result = buildDisplayText(key)

        // Whole numbers are parsed and reformatted; once a separator is present, the text is kept
        // as typed except that its fractional part is cut down.
        if (!result.contains(AppSettings.decimalSeparator)) {
            return formatNumber(result)
        } else {
            val split = result.split(AppSettings.decimalSeparator)
            when (key) {
                "0", "00", "000" -> {
                    // Keeps at most two fractional digits: with separator ",", "3,45" plus "6"
                    // gives "3,456", which splits into "3" and "456" and is returned as "3,45";
                    // "3,4" plus "00" gives "3,400", returned as "3,40".
                    if (split.size == 2 && split[1].length >= 2) {
                        return split[0] + AppSettings.decimalSeparator + split[1].substring(0, 2)
                    }
                }
                else -> {
                    if (split.size == 1) return result
                    if (split.size == 2 && split[1].length >= 2) {
                        return split[0] + AppSettings.decimalSeparator + split[1].substring(0, 2)
                    }
                }
            }
        }

        return result
    }

    private fun formatNumber(rawString: String): String {
        // The text makes a round trip through NumberFormatUtils, so the output follows its
        // formatting rules rather than the characters as typed.
        val parsedValue = NumberFormatUtils.parseNumber(rawString)
        return NumberFormatUtils.formatNumber(parsedValue)
    }

    fun findViewCached(id: Int): View? {
        return views.getOrPut(id) {
            // This return exits findViewCached from inside getOrPut, so a missing view comes back
            // as null without being cached, and a later call looks it up again.
            findViewById(id) ?: return null
        }
    }
}
