/*
 * Connects one attribute row's views to its AttributeViewHolder and later disconnects them. The
 * constructor finds the name text, the data-type text and the delete button in the row by resource
 * id and stores them in the holder's fields. unbind sets those fields back to null. Each lookup is
 * optional, so an id missing from the row leaves its field null instead of throwing.
 */
package com.velberio.minishop.phone.product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import butterknife.internal.Utils;

public class FragmentCatalogAttribute$AttributeViewHolder_ViewBinding implements Unbinder {
  private FragmentCatalogAttribute.AttributeViewHolder target;

  @UiThread
  public FragmentCatalogAttribute$AttributeViewHolder_ViewBinding(
      FragmentCatalogAttribute.AttributeViewHolder target, View source) {
    this.target = target;

    target.tvAttributeName = Utils.findOptionalViewAsType(source, R.id.catalog_attribute_recycler_view_item_tvAttributeName, "field 'tvAttributeName'", TextView.class);
    target.tvAttributeDataType = Utils.findOptionalViewAsType(source, R.id.catalog_attribute_recycler_view_item_tvAttributeDataType, "field 'tvAttributeDataType'", TextView.class);
    target.btnDelete = Utils.findOptionalViewAsType(source, R.id.catalog_attribute_recycler_view_item_btnDelete, "field 'btnDelete'", AnimationImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCatalogAttribute.AttributeViewHolder target = this.target;
    // target is cleared right after this check, so only the first unbind gets through and any
    // repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttributeName = null;
    target.tvAttributeDataType = null;
    target.btnDelete = null;
  }
}
