/*
 * An image button that carries a tip title and description and shows them in the hosting PhoneMain
 * screen's user guide on long press. Unless its id is one of four excluded ids, it also scales
 * down and back up on touch. Inflation from XML clears the background, reads an icon tint and the
 * tip strings from style attributes, and tints the icon with that color. Callers can also start or
 * clear a focus animation.
 */
package com.velberio.minishop.uicomponent.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneMain;

import tip.TipProvider;

import app.resources2.AppStyles;

import app.util3.AppLog;

public class ImageButtonWithTip extends AppCompatImageButton implements TipProvider, View.OnLongClickListener {
    String tip, tipDescription;
    /**
     * Icon tint read from attributes; it stays 0 with the one-argument constructor, which applies
     * no color filter.
     */
    int color = 0;
    private Context context;

    /**
     * Used from code: no attributes are read, so tip and description stay null until set, and the
     * getters then return empty strings.
     */
    public ImageButtonWithTip(Context context) {
        super(context);
        this.context = context;
        setOnLongClickListener(this);
    }

    public ImageButtonWithTip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setOnLongClickListener(this);

        readAttributes(context, attributeSet);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        setOnLongClickListener(this);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                AppStyles.ImageButtonWithTip,
                0, 0);

        try {
            // Resource id 0 removes the background drawable, leaving only the icon.
            setBackgroundResource(0);
            // index 0: icon color, index 1: tip, index 2: tip description
            tip = a.getString(1);
            if(tip == null){
                tip = "";
            }
            tipDescription = a.getString(2);
            if(tipDescription == null){
                tipDescription = "";
            }
            // Without a color attribute the tint is white, which under MULTIPLY leaves the icon
            // unchanged; a channel of 128 halves the icon channel, so 200 becomes about 100.
            color = a.getColor(0, ContextCompat.getColor(context, R.color.white));
            setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        } finally {
            a.recycle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Buttons with these four ids get no press animation but still dispatch the touch
        // normally.
        if(getId() != R.id.PhonePurchase_btnPODetail
                && getId() != R.id.PhonePurchase_btnCustomer
                && getId() != R.id.fragment_order_to_vendor_btnVendor
                && getId() != R.id.fragment_order_to_vendor_btnPoDetail) {
            // Fill-after holds the shrunken size until release; animation errors are only logged
            // so the touch still reaches the base class, whose result is returned.
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation scaledown = AnimationUtils.loadAnimation(this.getContext(),
                                R.anim.scale_animation_button_action_down);
                        scaledown.setFillEnabled(true);
                        scaledown.setFillAfter(true);
                        this.startAnimation(scaledown);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Animation scaleup = AnimationUtils.loadAnimation(this.getContext(),
                                R.anim.scale_animation_button_action_up);
                        scaleup.setFillEnabled(true);
                        scaleup.setFillAfter(true);
                        this.startAnimation(scaleup);
                        break;
                }
            } catch (Exception e) {
                AppLog.debug(e);
            }
        }
        
        return super.dispatchTouchEvent(event);
    }

    @Override
    public String getTip() {
        return tip == null ? "" : tip;
    }

    @Override
    public String getTipDescription() {
        return tipDescription == null ? "" : tipDescription;
    }

    @Override
    public boolean onLongClick(View v) {
        // v is this button, as it registers itself as the listener; the guide only opens in a
        // PhoneMain, but the press is consumed either way.
        TipProvider tipProvider = (TipProvider) v;

        if(context instanceof PhoneMain) {
            PhoneMain phoneMain = (PhoneMain) context;
            phoneMain.showUserGuide(tipProvider.getTip(), tipProvider.getTipDescription());
        }

        return true;
    }

    /**
     * true raises the button above its siblings so the focus animation draws on top; false stops
     * any attached animation, including a held press scale.
     */
    public void setAnimationFocus(boolean bAnimation){
        if(bAnimation){
            Animation focusAnimation = AnimationUtils.loadAnimation(this.getContext(),
                    R.anim.ui_focus);
            focusAnimation.setFillEnabled(true);
            this.bringToFront();
            this.startAnimation(focusAnimation);
        }else{
            this.clearAnimation();
        }
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
    public void setTipDescription(String tipDescription) {
        this.tipDescription = tipDescription;
    }
}
