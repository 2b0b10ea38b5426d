/*
 * ButterKnife binding that fills the three views of one sale price suggestion row into the
 * holder's fields and clears them again on unbind. Each lookup fails at once if the row layout
 * lacks the id or the view has another type.
 */
package com.velberio.minishop.phone.product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;
import com.velberio.minishop.uicomponent.permission.TextViewSalePrice;

import butterknife.internal.Utils;

public class FragmentProductPriceSuggestion$SalePriceSuggestioViewHolder_ViewBinding implements Unbinder {
  private FragmentProductPriceSuggestion.SalePriceSuggestioViewHolder target;

  @UiThread
  public FragmentProductPriceSuggestion$SalePriceSuggestioViewHolder_ViewBinding(FragmentProductPriceSuggestion.SalePriceSuggestioViewHolder target,
      View source) {
    this.target = target;

    // The quoted string only names the field in ButterKnife's error message when the id is missing
    // or the view type differs.
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.product_price_suggestion_view_item_tvDescription, "field 'textViewDescription'", TextView.class);
    // The price must be a TextViewSalePrice, not a plain TextView, or the typed lookup fails.
    target.textSalePrice = Utils.findRequiredViewAsType(source, R.id.product_price_suggestion_view_item_tvPrice, "field 'textSalePrice'", TextViewSalePrice.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.product_price_suggestion_view_item_btnDelete, "field 'btnDelete'", AnimationImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProductPriceSuggestion.SalePriceSuggestioViewHolder target = this.target;
    // Unbinding is allowed once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so a repeated unbind is
    // detected by the check above.
    this.target = null;

    target.textViewDescription = null;
    target.textSalePrice = null;
    target.btnDelete = null;
  }
}
