/*
 * Connects the attribute screen's views to the fields of a FragmentCatalogAttribute and later
 * clears them. The constructor finds five views by resource id: the list, the empty-state panel,
 * the title text, the empty message and the title panel. unbind nulls the same five fields.
 * Lookups are optional, so a layout lacking one of these ids yields a null field rather than an
 * exception.
 */
package com.velberio.minishop.phone.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.minishop.R;

import butterknife.internal.Utils;

public class FragmentCatalogAttribute_ViewBinding implements Unbinder {
  private FragmentCatalogAttribute target;

  @UiThread
  public FragmentCatalogAttribute_ViewBinding(FragmentCatalogAttribute target, View source) {
    this.target = target;

    target.attributesRecyclerView = Utils.findOptionalViewAsType(source, R.id.fragment_catalog_attribute_rcvAttributes, "field 'attributesRecyclerView'", RecyclerView.class);
    target.emptyAttributeLayout = Utils.findOptionalViewAsType(source, R.id.fragment_catalog_attribute_emptyAttributeLayout, "field 'emptyAttributeLayout'", LinearLayout.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.fragment_catalog_attribute_tvTitle, "field 'tvTitle'", TextView.class);
    target.emptyAttributeMessage = Utils.findOptionalViewAsType(source, R.id.fragment_catalog_attribute_tvEmptyAttributeMessage, "field 'emptyAttributeMessage'", TextView.class);
    target.titleLayout = Utils.findOptionalViewAsType(source, R.id.fragment_catalog_attribute_tvTitleLayout, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCatalogAttribute target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attributesRecyclerView = null;
    target.emptyAttributeLayout = null;
    target.tvTitle = null;
    target.emptyAttributeMessage = null;
    target.titleLayout = null;
  }
}
