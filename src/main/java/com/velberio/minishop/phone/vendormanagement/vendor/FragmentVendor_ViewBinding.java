/*
 * Connects FragmentVendor's annotated view fields and click methods to an inflated layout, and
 * disconnects them again. The constructor looks up each view by id, casts it to the field's type,
 * and installs debounced click listeners that call back into the fragment. It keeps three of the
 * views it found so that unbind can later remove their listeners. unbind clears the fragment's
 * view fields and those listeners, and it may run only once.
 */
package com.velberio.minishop.phone.vendormanagement.vendor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentVendor_ViewBinding implements Unbinder {
    private FragmentVendor target;
    private View saveVendorInfoView;
    private View addNewContactView;
    /**
     * Kept only so unbind can detach its listener; the toggle-menu view has no matching field on
     * the fragment.
     */
    private View toggleMenuView;

    @UiThread
    public FragmentVendor_ViewBinding(final FragmentVendor target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout; the quoted text names the
        // field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_vendor_viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_vendor_tabLayout, "field 'tabLayout'", TabLayout.class);
        // This view serves both a field and a click method, so it is found once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.fragment_vendor_btnSaveVendorInfo, "field 'saveVendorInfoFloatingActionButton' and method 'saveVendorInfoOnClick'");
        target.saveVendorInfoFloatingActionButton = Utils.castView(view, R.id.fragment_vendor_btnSaveVendorInfo, "field 'saveVendorInfoFloatingActionButton'", FloatingActionButton.class);
        saveVendorInfoView = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks, so a fast double tap calls the handler once.
        saveVendorInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.saveVendorInfoOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_vendor_btnAddNewContact, "field 'addContactFloatingActionButton' and method 'addNewVendorContact'");
        target.addContactFloatingActionButton = Utils.castView(view, R.id.fragment_vendor_btnAddNewContact, "field 'addContactFloatingActionButton'", FloatingActionButton.class);
        addNewContactView = view;
        addNewContactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addNewVendorContact();
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_vendor_titleTextView, "field 'titleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_vendor_toggle_menu, "method 'onMenuOnClick'");
        toggleMenuView = view;
        toggleMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentVendor target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so this binding no longer refers to the fragment.
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.saveVendorInfoFloatingActionButton = null;
        target.addContactFloatingActionButton = null;
        target.titleTextView = null;

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // classes.
        saveVendorInfoView.setOnClickListener(null);
        saveVendorInfoView = null;
        addNewContactView.setOnClickListener(null);
        addNewContactView = null;
        toggleMenuView.setOnClickListener(null);
        toggleMenuView = null;

    }

}
