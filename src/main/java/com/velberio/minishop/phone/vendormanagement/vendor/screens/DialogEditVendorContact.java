/*
 * Shows the same contact form as the add dialog, prefilled from an existing contact, and sends the
 * edits to an update presenter. showDialog inflates and binds the form, copies the contact's
 * values into it, and rewires the Save button once shown so that it runs save without closing the
 * dialog. save writes the trimmed field texts back into the contact object given to the
 * constructor, validates that object, and submits it unless an update is pending. onSaved passes
 * the updated contact to the listener and closes the dialog.
 */
package com.velberio.minishop.phone.vendormanagement.vendor.screens;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.google.android.material.textfield.TextInputEditText;

import contract.ContactUpdateView;

import app.license.RecordStatus;

import app.util3.PermissionHelper;
import app.util3.StringUtils;
import app.util3.ViewUtils;

import vendor.VendorContactUpdatePresenter;

/**
 * Class to show edit vendor contact dialog
 */
public class DialogEditVendorContact implements ContactUpdateView {
    @BindView(R.id.dialog_add_vendor_contact_name)
    TextInputEditText nameTextInputEditText;
    @BindView(R.id.dialog_add_vendor_contact_phone)
    TextInputEditText phoneTextInputEditText;
    @BindView(R.id.dialog_add_vendor_contact_email)
    TextInputEditText emailTextInputEditText;
    @BindView(R.id.dialog_add_vendor_contact_address)
    TextInputEditText addressTextInputEditText;
    @BindView(R.id.dialog_add_vendor_contact_note)
    TextInputEditText noteTextInputEditText;
    @BindView(R.id.dialog_add_vendor_contact_id_number)
    TextInputEditText idNumberTextInputEditText;

    Activity activity;
    /**
     * The object being edited; save writes into it directly, so the caller's instance holds the
     * form text even when no update succeeds.
     */
    VendorContactObject contact;
    private VendorContactUpdatePresenter presenter;
    private Dialog dialog;
    /**
     * Set when an update is submitted and cleared by onSaved and by Cancel.
     */
    private boolean saving = false;
    /**
     * Holds the form view that showDialog inflates.
     */
    View dialogView;
    private PhoneBaseFragment host;
    /**
     * Optional; when it is null, onSaved only closes the dialog.
     */
    ContactEditedListener listener = null;

    DialogEditVendorContact(Activity activity, PhoneBaseFragment host, VendorContactObject contact){
        this.presenter = new VendorContactUpdatePresenter(this);
        this.activity = activity;
        this.contact = contact;
        this.host = host;
    }

    /**
     * Reads the contact, not the field, so save must copy the form into the contact before
     * validating.
     */
    private boolean isEmailValid(){
        boolean result = true;
        if(contact.Email.isEmpty()) {
            result = true;
        }
        else{
            if(!StringUtils.isValidEmail(contact.Email)){
                emailTextInputEditText.setError(MyApp.getContext()
                        .getString(R.string.error_invalid_email));
                result = false;
            }
        }

        return result;
    }

    private boolean validate(){
        // With an empty name the email check is skipped and no email error appears.
        return isNameValid() && isEmailValid();
    }

    private boolean isNameValid(){
        boolean result = true;
        if(contact.Name.isEmpty()){
            nameTextInputEditText.setError(MyApp.getContext()
                    .getString(R.string.name_cannot_be_empty));
            result = false;
        }
        return result;
    }

    private void onNegativeClick(DialogInterface dialog, int witch){
        // Cancel closes the dialog by default; this only clears the pending flag.
        saving = false;
    }

    private void onPositiveClick(View view){
        save();
    }

    /**
     * The views must be bound first, so showDialog calls this right after binding.
     */
    private void populateFields(){
        nameTextInputEditText.setText(this.contact.Name);
        addressTextInputEditText.setText(this.contact.Address);
        emailTextInputEditText.setText(this.contact.Email);
        noteTextInputEditText.setText(this.contact.Note);
        phoneTextInputEditText.setText(this.contact.Phone);
        idNumberTextInputEditText.setText(this.contact.IDNumber);
    }

    private void attachPositiveListener(DialogInterface dialogInterface){
        // Overriding the Save button's listener stops the automatic dismiss, so failed validation
        // keeps the form open; the button exists only after show.
        android.app.AlertDialog alertDialog = (android.app.AlertDialog)dialogInterface;
        alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> onPositiveClick(v));
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Reuses the add-contact layout, so the same view ids bind here.
        dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_add_vendor_contact, null, false);
        ButterKnife.bind(this, dialogView);

        this.populateFields();
        ViewUtils.setMinimumSize(dialogView);

        // Set up title
        TextView title = new TextView(activity);
        // Title Text
        title.setText(R.string.dialog_vendor_contact_title);
        // Title background and padding
        title.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        // Padding is in pixels and the text size below is in scaled pixels.
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        // Text color
        title.setTextColor(activity.getResources().getColor(R.color.white));
        // Text size
        title.setTextSize(30);
        // Set title on dialog builder
        builder.setCustomTitle(title);

        builder.setView(dialogView);

        // The real listener is set later in attachPositiveListener.
        builder.setPositiveButton(R.string.save, null);
        builder.setNegativeButton(R.string.cancel,
                (dialog, witch) -> DialogEditVendorContact.this.onNegativeClick(dialog, witch));

        this.dialog = builder.create();
        // Registered before show so it runs for this showing.
        this.dialog.setOnShowListener(dialog -> DialogEditVendorContact.this.attachPositiveListener(dialog));
        this.dialog.show();
    }

    @Override
    public void onSaved(VendorContactObject updatedContact) {
        // The listener receives the whole updated contact, whereas the add dialog passes only an
        // id.
        if(listener != null) listener.onContactEdited(updatedContact);
        saving = false;
        this.dialog.dismiss();
    }

    @OnClick
    void contactButtonOnClick(){
        // Uses the same permission request code 103 and the same picker flow as the add dialog.
        if (PermissionHelper.requestPermissionIfNeeded(activity, Manifest.permission.READ_CONTACTS, 103)) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Ensure that there's an activity to pick a contact
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                intent.setType("vnd.android.cursor.dir/phone_v2");
                // The picked contact is delivered to the host fragment's onActivityResult under
                // request code 9002.
                host.startActivityForResult(intent, 9002);
            }
            else{
                Toast.makeText(activity, R.string.cannot_find_application, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean isVisible(){
        // False until showDialog has created and shown the dialog.
        return dialog != null && dialog.isShowing();
    }

    public void save() {
        contact.Name = nameTextInputEditText.getText().toString().trim();
        contact.Address = addressTextInputEditText.getText().toString().trim();
        contact.Email = emailTextInputEditText.getText().toString().trim();
        contact.Note = noteTextInputEditText.getText().toString().trim();
        contact.Phone = phoneTextInputEditText.getText().toString().trim();
        contact.IDNumber = idNumberTextInputEditText.getText().toString().trim();
        // Status is set to MODIFIED on every save attempt, including attempts that fail
        // validation.
        contact.status = RecordStatus.MODIFIED;

        // A second Save while an update is pending still rewrites the contact but submits nothing.
        if(this.validate() && !saving){
            saving = true;
            presenter.updateContact(contact);
        }
    }

    /**
     * Overwrites four of the six fields, leaving note and ID number unchanged; it works only after
     * showDialog has bound the views.
     */
    public void fillFields(String name, String mobile, String phone, String address){
        nameTextInputEditText.setText(name);
        phoneTextInputEditText.setText(mobile);
        emailTextInputEditText.setText(phone);
        addressTextInputEditText.setText(address);
    }

    public void setListener(ContactEditedListener listener) {
        this.listener = listener;
    }

    /**
     * Callback given the edited contact after the presenter reports success.
     */
    public interface ContactEditedListener {
        void onContactEdited(VendorContactObject updatedContact);
    }
}
