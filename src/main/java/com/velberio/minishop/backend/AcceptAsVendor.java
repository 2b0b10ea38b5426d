/*
 * Screen activity that only inflates the accept_as_vendor layout when created and attaches no
 * listeners or other logic.
 */
package com.velberio.minishop.backend;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velberio.minishop.R;

public class AcceptAsVendor extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_as_vendor);
    }
}
