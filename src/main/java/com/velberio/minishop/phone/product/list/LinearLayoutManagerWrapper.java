/*
 * A LinearLayoutManager that turns off predictive item animations; the product list uses it in
 * place of the stock manager.
 */
package com.velberio.minishop.phone.product.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes the RecyclerView skip the predictive pre-layout pass for item
        // animations.
        return false;
    }
}
