/*
 * Binds the product list fragment's header, search field, search and QR buttons, list and error
 * panel to its fields by id, and routes clicks on the two buttons to the fragment's handlers.
 * Every view is required, so a layout missing one of these ids fails when the binding is built,
 * and unbind nulls each field and removes both click listeners exactly once.
 */
package com.velberio.minishop.phone.product.list;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentProductList_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private FragmentProductList target;

  /**
   * The QR and search buttons are kept here only so that unbind can detach their listeners.
   */
  private View viewQrCode;

  private View viewSearch;

  @UiThread
  public FragmentProductList_ViewBinding(final FragmentProductList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested type.
    target.textViewCategoryName = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_tvCategoryName, "field 'textViewCategoryName'", TextView.class);
    // This view fills a field and also takes a click handler, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.fragment_product_list_btnQRCode, "field 'btnScanQRCode' and method 'buttonQRcodeOnClick'");
    target.btnScanQRCode = Utils.castView(view, R.id.fragment_product_list_btnQRCode, "field 'btnScanQRCode'", ImageButtonWithTip.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonQRcodeOnClick();
      }
    });
    target.editTextSearchBySerialKeyWord = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_edtSearchBySerialKeyWord, "field 'editTextSearchBySerialKeyWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_product_list_btnSearchBySerial, "field 'btnSearch' and method 'searchOnClick'");
    target.btnSearch = Utils.castView(view, R.id.fragment_product_list_btnSearchBySerial, "field 'btnSearch'", ImageButtonWithTip.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ImageButtonWithTip because searchOnClick declares a
        // parameter of that type.
        target.searchOnClick(Utils.castParam(p0, "doClick", 0, "searchOnClick", 0, ImageButtonWithTip.class));
      }
    });
    target.recyclerViewProductList = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_rcvProductList, "field 'recyclerViewProductList'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_tvErrorMessage, "field 'tvMessage'", TextView.class);
    target.errorMessageLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_product_list_linearLayouErrorMessage, "field 'errorMessageLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProductList target = this.target;
    // A second unbind throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCategoryName = null;
    target.btnScanQRCode = null;
    target.editTextSearchBySerialKeyWord = null;
    target.btnSearch = null;
    target.recyclerViewProductList = null;
    target.tvMessage = null;
    target.errorMessageLinearLayout = null;

    // Detaching the listeners stops the buttons from holding the fragment after the fragment's
    // view is gone.
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
