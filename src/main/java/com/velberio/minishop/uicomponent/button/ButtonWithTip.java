/*
 * A text button that carries a tip title and description, read from its XML style attributes, and
 * shows them in the hosting PhoneMain screen's user guide on long press. Both strings are made
 * non-null when read, and the getters fall back to an empty string if a setter stores null.
 */
package com.velberio.minishop.uicomponent.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.velberio.minishop.phone.commons.PhoneMain;

import tip.TipProvider;

import app.resources2.AppStyles;

public class ButtonWithTip extends AppCompatButton implements TipProvider, View.OnLongClickListener {
    String tip, tipDescription;
    private Context context;

    public ButtonWithTip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setOnLongClickListener(this);

        readAttributes(context, attributeSet);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        setOnLongClickListener(this);

        // A missing attribute gives null from getString, which is replaced by an empty string
        // below; recycle in finally releases the array even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                AppStyles.ButtonWithTip,
                0, 0);

        try {
            // index 0: tip, index 1: tip description
            tip = a.getString(0);
            if(tip == null){
                tip = "";
            }
            tipDescription = a.getString(1);
            if(tipDescription == null){
                tipDescription = "";
            }

        } finally {
            a.recycle();
        }
    }

    @Override
    public String getTip() {
        return tip == null ? "" : tip;
    }

    @Override
    public String getTipDescription() {
        return tipDescription == null ? "" : tipDescription;
    }

    /**
     * v is this button, since it registers itself as the listener; the guide only opens when the
     * Context is a PhoneMain, but the long press is consumed either way.
     */
    @Override
    public boolean onLongClick(View v) {
        TipProvider tipProvider = (TipProvider) v;

        if(context instanceof PhoneMain) {
            PhoneMain phoneMain = (PhoneMain) context;
            phoneMain.showUserGuide(tipProvider.getTip(), tipProvider.getTipDescription());
        }

        return true;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
    public void setTipDescription(String tipDescription) {
        this.tipDescription = tipDescription;
    }
}
