/*
 * LinearLayout that plays scale animations when its focus state is set, and optional enter and
 * exit animations when its visibility changes. The animations can be given directly or loaded from
 * resource ids.
 */
package com.velberio.minishop.uicomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.velberio.minishop.R;

public class HelperView extends LinearLayout
{

    public HelperView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

    }

    /**
     * true plays the press-down scale and false plays the release scale. Fill-after keeps the view
     * at the animation's end state instead of snapping back.
     */
    public void setAnimateFocus(boolean isFocused)
    {
        Animation animation;
        if (isFocused)
        {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation_button_action_down);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            this.startAnimation(animation);
        }
        else
        {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation_button_action_up);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            this.startAnimation(animation);
        }

    }

    private Animation inAnimation;

    public void setInAnimation(Animation inAnimation)
    {
        this.inAnimation = inAnimation;
    }

    /**
     * Loads the animation from a resource id, which throws if the id does not name an animation.
     */
    public void setInAnimationRes(int res)
    {
        inAnimation = AnimationUtils.loadAnimation(getContext(), res);
    }

    private Animation outAnimation;

    public void setOutAnimation(Animation outAnimation)
    {
        this.outAnimation = outAnimation;
    }

    /**
     * Loads the animation from a resource id, which throws if the id does not name an animation.
     */
    public void setOutAnimationRes(int res)
    {
        outAnimation = AnimationUtils.loadAnimation(getContext(), res);
    }

    @Override
    public void setVisibility(int visibility)
    {


        // Animations play only on a real change, so setting the same visibility twice does not
        // replay them.
        if (getVisibility() != visibility)
        {
            if (visibility == VISIBLE)
            {
                if (inAnimation != null)
                {
                    this.startAnimation(inAnimation);
                }
            }
            else if ((visibility == INVISIBLE) || (visibility == GONE))
            {

                if (outAnimation != null)
                {
                    this.startAnimation(outAnimation);
                }
            }
        }

        // The new visibility is always applied after any animation has started.
        super.setVisibility(visibility);
    }
}
