/*
 * ButterKnife binding for FragmentProduct. It fills the tab layout, view pager and two floating
 * button fields, and connects seven clickable views to handler methods through debounced
 * listeners. Each clickable view is stored in its own field so unbind can detach its listener.
 * unbind also nulls the four bound fields and throws if called a second time.
 */
package com.velberio.minishop.phone.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentProduct_ViewBinding implements Unbinder {
  private FragmentProduct target;

  /**
   * One field per clickable view, used only by unbind to remove listeners.
   */
  private View viewAddNewProduct;

  private View viewAddNewAttribute;

  private View viewToggleMenu;

  private View viewCatalogList;

  private View viewAddCatalog;

  private View viewEditCatalog;

  private View viewCloseCatalog;

  @UiThread
  public FragmentProduct_ViewBinding(final FragmentProduct target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_product_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_product_viewPager, "field 'viewPager'", ViewPager.class);
    // The add product button is both a field and a click target; the description string names both
    // for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.fragment_phone_product_btnAddNewProduct, "field 'fabAddProduct' and method 'addNewProductOnClick'");
    target.fabAddProduct = Utils.castView(view, R.id.fragment_phone_product_btnAddNewProduct, "field 'fabAddProduct'", FloatingActionButton.class);
    viewAddNewProduct = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewProductOnClick();
      }
    });
    // The add attribute button is likewise bound as a field and routed to btnAddAttribute.
    view = Utils.findRequiredView(source, R.id.fragment_phone_product_btnAddNewAttribute, "field 'fabAddAttribute' and method 'btnAddAttribute'");
    target.fabAddAttribute = Utils.castView(view, R.id.fragment_phone_product_btnAddNewAttribute, "field 'fabAddAttribute'", FloatingActionButton.class);
    viewAddNewAttribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddAttribute();
      }
    });
    // The menu toggle has no field, only the menuButtonOnClick handler.
    view = Utils.findRequiredView(source, R.id.phone_product_toggle_menu, "method 'menuButtonOnClick'");
    viewToggleMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuButtonOnClick();
      }
    });
    // Opens the catalog list through menuCatalogOnClick; there is no field for it.
    view = Utils.findRequiredView(source, R.id.menu_phone_catalog_list, "method 'menuCatalogOnClick'");
    viewCatalogList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuCatalogOnClick();
      }
    });
    // Routes to addCatalogButtonOnClick; there is no field for it.
    view = Utils.findRequiredView(source, R.id.menu_phone_product_addCat, "method 'addCatalogButtonOnClick'");
    viewAddCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCatalogButtonOnClick();
      }
    });
    // Routes to editCatalogOnClick; there is no field for it.
    view = Utils.findRequiredView(source, R.id.menu_phone_product_btnEditCatatalog, "method 'editCatalogOnClick'");
    viewEditCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCatalogOnClick();
      }
    });
    // Routes to bntCloseCatalogListOnClick, with the handler name used as spelled in the target.
    view = Utils.findRequiredView(source, R.id.fragment_phone_product_btnCloseCatalog, "method 'bntCloseCatalogListOnClick'");
    viewCloseCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bntCloseCatalogListOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProduct target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind hit the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fabAddProduct = null;
    target.fabAddAttribute = null;

    // Each listener is removed before its view reference is dropped, so the views keep no link to
    // the fragment.
    viewAddNewProduct.setOnClickListener(null);
    viewAddNewProduct = null;
    viewAddNewAttribute.setOnClickListener(null);
    viewAddNewAttribute = null;
    viewToggleMenu.setOnClickListener(null);
    viewToggleMenu = null;
    viewCatalogList.setOnClickListener(null);
    viewCatalogList = null;
    viewAddCatalog.setOnClickListener(null);
    viewAddCatalog = null;
    viewEditCatalog.setOnClickListener(null);
    viewEditCatalog = null;
    viewCloseCatalog.setOnClickListener(null);
    viewCloseCatalog = null;
  }
}
