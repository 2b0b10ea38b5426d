/*
 * Attaches the ten views of a requisition row to RequisitionViewHolder fields and clears them on
 * unbind. Every lookup is optional, so an id missing from the layout leaves its field null instead
 * of failing. A row layout that has only some of these controls still binds. For that reason, any
 * code that uses the holder must null-check each field before touching it. unbind nulls all ten
 * fields and throws if the binding was already cleared.
 */
package com.velberio.minishop.phone.vendormanagement.requisitionlist.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public final class RequisitionViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as "already cleared".
   */
  private RequisitionViewHolder target;

  @UiThread
  public RequisitionViewHolder_ViewBinding(RequisitionViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in any message the lookup reports about this view.
    target.attachAnimationImageButton = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_attachAnimationImageButton, "field 'attachAnimationImageButton'", AnimationImageButton.class);
    target.editButton = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_editButton, "field 'editButton'", AnimationImageButton.class);
    target.infoAnimationImageButton = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_infoAnimationImageButton, "field 'infoAnimationImageButton'", AnimationImageButton.class);
    target.shareAnimationImageButton = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_shareAnimationImageButton, "field 'shareAnimationImageButton'", AnimationImageButton.class);
    target.idTextInputEditText = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_idTextInputEditText, "field 'idTextInputEditText'", TextInputEditText.class);
    // Bound as TextInputEditText, so the holder's field must be declared as that type or a
    // supertype of it.
    target.vendorNameTextView = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_vendorNameTextView, "field 'vendorNameTextView'", TextInputEditText.class);
    target.createdDateTextInputEditText = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_createdTextInputEditText, "field 'createdDateTextInputEditText'", TextInputEditText.class);
    // Unlike the neighbouring text fields, the status view is looked up as a plain TextView.
    target.statusTextView = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_statusTextView, "field 'statusTextView'", TextView.class);
    target.addDebtButton = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_addDebtButton, "field 'addDebtButton'", Button.class);
    target.receivedButton = Utils.findOptionalViewAsType(source, R.id.view_item_requisition_receivedButton, "field 'receivedButton'", Button.class);
  }

  @Override
  public void unbind() {
    RequisitionViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise silently null the fields of a holder
    // that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the holder from holding the row's views after unbind.
    target.attachAnimationImageButton = null;
    target.editButton = null;
    target.infoAnimationImageButton = null;
    target.shareAnimationImageButton = null;
    target.idTextInputEditText = null;
    target.vendorNameTextView = null;
    target.createdDateTextInputEditText = null;
    target.statusTextView = null;
    target.addDebtButton = null;
    target.receivedButton = null;
  }
}
