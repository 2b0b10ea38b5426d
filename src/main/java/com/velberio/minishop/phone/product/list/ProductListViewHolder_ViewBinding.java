/*
 * Assigns each view of a product list row to the matching view holder field by id, and throws
 * while the holder is being built if any id is missing or has the wrong type. No click listeners
 * are attached here, so unbind only clears the nine view fields and refuses to run twice.
 */
package com.velberio.minishop.phone.product.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import butterknife.internal.Utils;

public class ProductListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the holder's fields have already been cleared.
   */
  private ProductListViewHolder target;

  @UiThread
  public ProductListViewHolder_ViewBinding(ProductListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or a type mismatch, and the quoted field name appears in
    // that error.
    target.photo = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_item_view_photo, "field 'photo'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_item_view_tvProductName, "field 'productName'", TextView.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_item_view_tvSerial, "field 'serialNumber'", TextView.class);
    target.barCode = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_item_view_tvBarCode, "field 'barCode'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_item_view_tvQuantity, "field 'quantity'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_item_view_tvUnit, "field 'unit'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_item_view_tvSalePrice, "field 'salePrice'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_item_view_btnDelete, "field 'btnDelete'", AnimationImageButton.class);
    target.suggestPrice = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_product_item_tvSuggestPrice, "field 'suggestPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the row views be released even while the holder object itself is
    // still referenced.
    target.photo = null;
    target.productName = null;
    target.serialNumber = null;
    target.barCode = null;
    target.quantity = null;
    target.unit = null;
    target.salePrice = null;
    target.btnDelete = null;
    target.suggestPrice = null;
  }
}
