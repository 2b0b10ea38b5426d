/*
 * Gives an image button press feedback: touch down runs a scale-down animation and holds its end
 * state, release or cancel runs a scale-up, and the event then goes on to normal handling. Callers
 * can also start or clear a focus animation.
 */
package com.velberio.minishop.uicomponent.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageButton;

import com.velberio.minishop.R;

import app.util3.AppLog;

public class AnimationImageButton extends AppCompatImageButton {

    public AnimationImageButton(Context context) {
        super(context);
    }

    public AnimationImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Animations never consume the event, so the base class result decides clicks; an exception
     * while loading or starting one is only logged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Animation scaledown = AnimationUtils.loadAnimation(this.getContext(),
                            R.anim.scale_animation_button_action_down);
                    // Fill-after holds the shrunken size while the finger stays down, until the
                    // scale-up replaces it.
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
        return super.dispatchTouchEvent(event);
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

}
