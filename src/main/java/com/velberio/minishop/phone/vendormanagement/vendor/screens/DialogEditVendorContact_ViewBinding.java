package com.velberio.minishop.phone.vendormanagement.vendor.screens;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Missing from the first commit; written as DialogAddVendorContact_ViewBinding, whose layout the
 * edit dialog inflates: the six input fields and the contact-picker button.
 */
public class DialogEditVendorContact_ViewBinding implements Unbinder {
    private DialogEditVendorContact target;
    private View contactIntentView;

    @UiThread
    public DialogEditVendorContact_ViewBinding(final DialogEditVendorContact target, View source) {
        this.target = target;

        View view;
        target.nameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.dialog_add_vendor_contact_name, "field 'nameTextInputEditText'", TextInputEditText.class);
        target.phoneTextInputEditText = Utils.findRequiredViewAsType(source, R.id.dialog_add_vendor_contact_phone, "field 'phoneTextInputEditText'", TextInputEditText.class);
        target.emailTextInputEditText = Utils.findRequiredViewAsType(source, R.id.dialog_add_vendor_contact_email, "field 'emailTextInputEditText'", TextInputEditText.class);
        target.addressTextInputEditText = Utils.findRequiredViewAsType(source, R.id.dialog_add_vendor_contact_address, "field 'addressTextInputEditText'", TextInputEditText.class);
        target.noteTextInputEditText = Utils.findRequiredViewAsType(source, R.id.dialog_add_vendor_contact_note, "field 'noteTextInputEditText'", TextInputEditText.class);
        target.idNumberTextInputEditText = Utils.findRequiredViewAsType(source, R.id.dialog_add_vendor_contact_id_number, "field 'idNumberTextInputEditText'", TextInputEditText.class);
        // The picker button is bound only for its click and is not stored in a target field.
        view = Utils.findRequiredView(source, R.id.dialog_add_vendor_contact_contact_intent, "method 'contactButtonOnClick'");
        contactIntentView = view;
        contactIntentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.contactButtonOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogEditVendorContact target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextInputEditText = null;
        target.phoneTextInputEditText = null;
        target.emailTextInputEditText = null;
        target.addressTextInputEditText = null;
        target.noteTextInputEditText = null;
        target.idNumberTextInputEditText = null;

        // Detaching the listener stops the button from keeping the dialog object reachable.
        contactIntentView.setOnClickListener(null);
        contactIntentView = null;

    }

}
