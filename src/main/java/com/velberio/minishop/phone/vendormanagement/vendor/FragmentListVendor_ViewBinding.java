/*
 * Binds FragmentListVendor's vendor list, search bar, empty message and add button. It also wires
 * two debounced click handlers: the add button calls addVendorOnClick and the main-menu view calls
 * mainMenuButtonOnClick. Every lookup is required, so a layout missing any of these ids fails at
 * construction. Both clickable views are kept in fields so unbind can remove their listeners after
 * nulling the fragment's fields. A second unbind throws.
 */
package com.velberio.minishop.phone.vendormanagement.vendor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.components.SearchBarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentListVendor_ViewBinding implements Unbinder {
  private FragmentListVendor target;

  private View addVendorView;

  /**
   * The main-menu view has no field in the fragment, so this is its only reference and exists for
   * unbind.
   */
  private View mainMenuView;

  @UiThread
  public FragmentListVendor_ViewBinding(final FragmentListVendor target, View source) {
    this.target = target;

    View view;
    target.vendorContactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_list_vendor_vendorsRecyclerView, "field 'vendorContactsRecyclerView'", RecyclerView.class);
    target.searchBarView = Utils.findRequiredViewAsType(source, R.id.fragment_list_vendor_searchBarView, "field 'searchBarView'", SearchBarView.class);
    target.emptyMessageTextView = Utils.findRequiredViewAsType(source, R.id.fragment_list_vendor_emptyMessageTextView, "field 'emptyMessageTextView'", TextView.class);
    // One lookup serves both the field and the click method: the plain View gets the listener, and
    // its cast to FloatingActionButton fills the field.
    view = Utils.findRequiredView(source, R.id.fragment_list_vendor_addVendorFloatingActionButton, "field 'addVendorFloatingActionButton' and method 'addVendorOnClick'");
    target.addVendorFloatingActionButton = Utils.castView(view, R.id.fragment_list_vendor_addVendorFloatingActionButton, "field 'addVendorFloatingActionButton'", FloatingActionButton.class);
    addVendorView = view;
    // The debouncing listener keeps a quick double tap from opening two vendor dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addVendorOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_list_vendor_mainMenu, "method 'mainMenuButtonOnClick'");
    mainMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mainMenuButtonOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListVendor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vendorContactsRecyclerView = null;
    target.searchBarView = null;
    target.emptyMessageTextView = null;
    target.addVendorFloatingActionButton = null;

    // Clearing the listeners stops these views from calling addVendorOnClick or
    // mainMenuButtonOnClick after unbind.
    addVendorView.setOnClickListener(null);
    addVendorView = null;
    mainMenuView.setOnClickListener(null);
    mainMenuView = null;
  }
}
