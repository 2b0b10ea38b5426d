/*
 * Numeric input field that starts at "0" and accepts only digits, a minus sign and the current
 * decimal separator. An AmountTextWatcher watches the text, and an optional listener can be told
 * when the amount changes.
 */
package com.velberio.minishop.uicomponent;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import app.util3.AmountTextWatcher;
import app.util3.NumberFormatUtils;

public class AutoDecimalEditText extends AppCompatEditText {
    public AutoDecimalEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        // setText runs before the watcher is attached, so the initial "0" triggers no change
        // notification.
        this.setText("0");
        updateKeyListener();

        // The textWatcher field initializer runs before this constructor body, so the watcher is
        // never null here.
        addTextChangedListener(textWatcher);
    }

    private void updateKeyListener() {
        // With ',' as the separator, "12,5" can be typed but "12.5" cannot, and the reverse holds
        // otherwise.
        if(NumberFormatUtils.decimalSeparator==','){
            this.setKeyListener(DigitsKeyListener.getInstance("0123456789,-"));
        }else{
            this.setKeyListener(DigitsKeyListener.getInstance("0123456789.-"));
        }
    }

    public interface DecimalTextChangedListener{
        void onDecimalTextChanged(EditText editText);
    }

    DecimalTextChangedListener decimalListener;

    private void notifyDecimalChanged(EditText editText){
        if(decimalListener!=null){
            decimalListener.onDecimalTextChanged(this);
        }
    }

    public void setOnDecimalTextChangedListener(DecimalTextChangedListener listener){
        this.decimalListener = listener;
        // The watcher only forwards changes once this listener has been set.
        this.textWatcher.setListener(editText -> notifyDecimalChanged(editText));
    }

    public AmountTextWatcher textWatcher = new AmountTextWatcher(this);
}
