/*
 * Image view that tints its drawable in MULTIPLY mode. The colour comes from the first attribute
 * of AppStyles.ImageViewWithColorFilter, falling back to colorPrimary when that attribute is not
 * set.
 */
package com.velberio.minishop.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velberio.minishop.R;

import app.resources2.AppStyles;

public class ImageViewWithColorFilter extends AppCompatImageView
{
    private Context context;
    int color = 0;

    public ImageViewWithColorFilter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initColorFilter(context, attrs);
    }

    private void initColorFilter(Context context, AttributeSet attrs)
    {
        this.context = context;

        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, AppStyles.ImageViewWithColorFilter, 0, 0);

        try
        {
            // MULTIPLY turns white pixels into the tint colour and leaves black pixels black.
            color = styledAttributes.getColor(0, getResources().getColor(R.color.colorPrimary));
            setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        finally
        {
            // Recycling in finally returns the TypedArray even if reading the colour throws.
            styledAttributes.recycle();
        }


    }
}
