/*
 * Reformats a number field while the user types. After each edit the integer part is regrouped
 * through NumberFormatUtils, the fraction is kept as typed, the caret is shifted by the change in
 * length, and the optional listener is told. Which separator splits the text depends on
 * NumberFormatUtils.decimalSeparator, so that must be set before typing starts.
 */
package app.util3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.ParseException;

/**
 * should extract grouping separators , change decimal separators
 * for number edit text
 */
public class AmountTextWatcher  implements TextWatcher {
    // to avoid the problem of group by , and decimal separator (dec. sep have the origin in difference of locals ...)
    EditText editText;
    OnFormattedListener listener = null;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setListener(OnFormattedListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String newValue = "0";

        // Detached while setText runs, because each setText would call afterTextChanged again
        // without end; it is reattached after the try block, including when a caught parse error
        // skips the rewrite.
        editText.removeTextChangedListener(this);
        try {
            int originalLength = editText.getText().length();
            String str = s.toString();

            String[] split;
            if(NumberFormatUtils.decimalSeparator == '.'){
                split = str.split("\\.");
            } else {
                split = str.split(",");
            }

            int len = split.length;
            int cursor = editText.getSelectionStart();
            // String.split drops trailing empty parts, so "12." gives one part; the contains check
            // then puts the typed separator back after the formatted integer.
            if (len == 1) { // only the integer part, or only the separator
                double value = NumberFormatUtils.parseNumber(str);
                if (str.contains("" + NumberFormatUtils.decimalSeparator)) {
                    newValue = NumberFormatUtils.formatNumber(value) +NumberFormatUtils.decimalSeparator;
                    editText.setText(newValue);
                } else {
                    newValue = NumberFormatUtils.formatNumber(value);
                    editText.setText(newValue);
                }
            } else if (split.length >= 2) { // take the two segments
                        double value = NumberFormatUtils.parseNumber(split[0]);
                        double fractions = NumberFormatUtils.parseNumber("0" +  NumberFormatUtils.decimalSeparator+split[1]);
                        newValue =   NumberFormatUtils.formatNumber(value) +  NumberFormatUtils.decimalSeparator + split[1] ;
                        editText.setText( newValue);
            }


            // The caret moves by how much the text grew: with the caret at 4 after typing "1234",
            // regrouping to "1 234" adds one char, so the caret goes to 5; 0 or a position past
            // the end falls back to the end.
            int nextPosition = cursor + (newValue.length() - originalLength);
            if (nextPosition > 0 && nextPosition <= newValue.length()) {
                editText.setSelection(nextPosition);

            } else {
                editText.setSelection(newValue.length());

            }
            if (listener != null) {
                listener.onFormatted(editText);
            }

        } catch (NumberFormatException | ParseException e) {
            // leave the text as typed
        }

        editText.addTextChangedListener(this);
    }

    public interface OnFormattedListener {
        void onFormatted(EditText es);
    }
}
