/*
 * Looks up the product detail screen's views in the inflated layout by id, stores the print button
 * and barcode field in the fragment's fields, and attaches click listeners that forward to the
 * fragment's print, back, barcode, save and camera handlers. The constructor has to run on the UI
 * thread once the layout has been inflated, and unbind can run only once, after which the
 * fragment's bound fields are null again.
 */
package com.velberio.minishop.phone.product.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentProductDetail_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and a null value means the bindings are already
   * cleared.
   */
  private FragmentProductDetail target;

  /**
   * Each clicked view is kept here only so that unbind can remove its listener later.
   */
  private View viewBack;

  private View viewSave;

  private View viewBarcode;

  private View viewCamera;

  private View viewPrint;

  @UiThread
  public FragmentProductDetail_ViewBinding(final FragmentProductDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.phone_product_detail_imgButtonPrint, "field 'printImageButton' and method 'onPrintButtonClicked'");
    // castView checks that the found view really is an ImageButton before it is stored in the
    // fragment field.
    target.printImageButton = Utils.castView(view, R.id.phone_product_detail_imgButtonPrint, "field 'printImageButton'", ImageButton.class);
    viewPrint = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks, so one tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintButtonClicked();
      }
    });
    target.barcodeEditText = Utils.findRequiredViewAsType(source, R.id.phone_product_detail_edtBarcode, "field 'barcodeEditText'", EditText.class);
    // The back view is bound to a method only, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackButtonClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_product_detail_lblBarcode, "method 'onBarcodeClicked'");
    viewBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarcodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_phone_product_detail_save, "method 'onSaveButtonClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_product_detail_btnCamera, "method 'onCameraClicked'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProductDetail target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is cleared first, so a failure further down still leaves the binding marked
    // as cleared.
    this.target = null;

    target.printImageButton = null;
    target.barcodeEditText = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBarcode.setOnClickListener(null);
    viewBarcode = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
  }
}
