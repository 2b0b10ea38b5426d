/*
 * DatePicker subclass built from XML through the standard constructor, with two int setters named
 * for the day and month parts.
 */
package com.velberio.minishop.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

public class MDatePicker extends DatePicker
{
    public MDatePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setVisibilityForDayPart(int value) {
    }

    public void setVisibilityForMonthPart(int value) {
    }
}
