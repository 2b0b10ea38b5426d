package com.velberio.minishop;

import android.app.Activity;

/**
 * Gives a legacy screen (MappingProductCsv) its plain look once its layout is set: a white window
 * behind the content, on which the mapping table's alternate rows show their colour.
 */
public class ActivityThemer {
    public static void apply(Activity activity) {
        activity.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }
}
