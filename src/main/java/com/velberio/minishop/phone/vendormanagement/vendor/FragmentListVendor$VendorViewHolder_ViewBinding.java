/*
 * Binds the six views of a vendor row to FragmentListVendor.VendorViewHolder and clears them on
 * unbind. Every lookup is required, so the row layout must contain every id with a matching widget
 * type, or construction throws. unbind nulls each field and throws if the binding was already
 * cleared.
 */
package com.velberio.minishop.phone.vendormanagement.vendor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;

import butterknife.internal.Utils;

public class FragmentListVendor$VendorViewHolder_ViewBinding implements Unbinder {
  private FragmentListVendor.VendorViewHolder target;

  @UiThread
  public FragmentListVendor$VendorViewHolder_ViewBinding(FragmentListVendor.VendorViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.vendor_recycler_view_item_nameTextView, "field 'nameTextView'", TextView.class);
    target.codeTextView = Utils.findRequiredViewAsType(source, R.id.vendor_recycler_view_item_codeTextView, "field 'codeTextView'", TextView.class);
    target.debtTextView = Utils.findRequiredViewAsType(source, R.id.vendor_recycler_view_item_debtTextView, "field 'debtTextView'", TextView.class);
    // Both action buttons are looked up as Button and the delete control as ImageButton. Changing
    // a widget type in the layout therefore also requires the matching field type in
    // VendorViewHolder to change.
    target.detailButton = Utils.findRequiredViewAsType(source, R.id.vendor_recycler_view_item_detailButton, "field 'detailButton'", Button.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.vendor_recycler_view_item_callButton, "field 'callButton'", Button.class);
    target.deleteImageButton = Utils.findRequiredViewAsType(source, R.id.vendor_recycler_view_item_deleteButton, "field 'deleteImageButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListVendor.VendorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.nameTextView = null;
    target.codeTextView = null;
    target.debtTextView = null;
    target.detailButton = null;
    target.callButton = null;
    target.deleteImageButton = null;
  }
}
