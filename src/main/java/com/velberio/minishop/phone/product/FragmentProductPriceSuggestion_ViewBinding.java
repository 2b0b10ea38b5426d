/*
 * ButterKnife binding for the price suggestion fragment. It fills the list, title, empty message
 * and add button fields, and routes clicks on the add and back buttons to btnAddOnclick and
 * btnBackOnClick. unbind clears those fields and listeners and may run only once.
 */
package com.velberio.minishop.phone.product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentProductPriceSuggestion_ViewBinding implements Unbinder {
  private FragmentProductPriceSuggestion target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View viewAdd;

  private View viewBack;

  @UiThread
  public FragmentProductPriceSuggestion_ViewBinding(final FragmentProductPriceSuggestion target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewSuggestionPrices = Utils.findRequiredViewAsType(source, R.id.fragment_product_price_suggestion_rcvPriceSuggestionList, "field 'recyclerViewSuggestionPrices'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.fragment_product_price_suggestion_tvTitle, "field 'textViewTitle'", TextView.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.product_price_suggestion_tvEmptyMesasge, "field 'tvEmptyMessage'", TextView.class);
    // A single lookup serves as both the btnAdd field and the click target; castView then checks
    // that its type is FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fragment_product_price_suggestion_btnAdd, "field 'btnAdd' and method 'btnAddOnclick'");
    target.btnAdd = Utils.castView(view, R.id.fragment_product_price_suggestion_btnAdd, "field 'btnAdd'", FloatingActionButton.class);
    viewAdd = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddOnclick();
      }
    });
    // The back button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.fragment_product_price_suggestion_btnBack, "method 'btnBackOnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProductPriceSuggestion target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSuggestionPrices = null;
    target.textViewTitle = null;
    target.tvEmptyMessage = null;
    // Nulling the fields lets the fragment's old views be released after its view is destroyed.
    target.btnAdd = null;

    // Removing the listeners stops the old views from holding the fragment through target.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
