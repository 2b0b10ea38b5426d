/*
 * Connects RequisitionListFragment to its title text and requisition list, and wires the
 * toggle-menu view so that a click calls target.menuOnClick. The title and list are optional
 * lookups, while the toggle-menu view is required. The toggle view is kept in a field so that
 * unbind can detach its click listener. unbind nulls the fragment's two fields, clears that
 * listener and throws if called a second time.
 */
package com.velberio.minishop.phone.vendormanagement.requisitionlist.screen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.minishop.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RequisitionListFragment_ViewBinding implements Unbinder {
  private RequisitionListFragment target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View toggleMenuView;

  @UiThread
  public RequisitionListFragment_ViewBinding(final RequisitionListFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.fragment_requisition_list_titleTextView, "field 'titleTextView'", TextView.class);
    target.requisitionRecyclerView = Utils.findOptionalViewAsType(source, R.id.fragment_requisition_list_requisitionRecyclerView, "field 'requisitionRecyclerView'", RecyclerView.class);
    // Required, unlike the two fields above: a layout without the toggle id fails here instead of
    // leaving the menu click unwired.
    view = Utils.findRequiredView(source, R.id.fragment_requisition_list_toggle_menu, "method 'menuOnClick'");
    toggleMenuView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // menuOnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.menuOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequisitionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.requisitionRecyclerView = null;

    // Removing the listener stops the view from calling menuOnClick on a fragment whose bindings
    // are cleared.
    toggleMenuView.setOnClickListener(null);
    toggleMenuView = null;
  }
}
