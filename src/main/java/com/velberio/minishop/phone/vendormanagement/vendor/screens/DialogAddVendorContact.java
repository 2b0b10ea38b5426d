/*
 * Shows a modal form for entering a new contact for one vendor and hands the result to a presenter
 * for saving. showDialog inflates the form, binds its fields, and builds an AlertDialog whose OK
 * button is rewired once shown, so tapping it runs save without closing the dialog. save copies
 * the trimmed field texts into a new contact object, validates the name and email, and passes the
 * object to the presenter unless a save is already pending. The presenter answers through onSaved,
 * which reports the new id to the listener and closes the dialog, or through onSaveFailed, which
 * keeps the dialog open.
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

import app.license.RecordStatus;

import app.base.ErrorResponse;

import app.util3.AppLog;
import app.util3.PermissionHelper;
import app.util3.StringUtils;
import app.util3.ViewUtils;

import vendor.VendorContactPresenter;

import contract.ContactSaveView;

/**
 * Class to show add contact to vendor dialog
 */ 
public class DialogAddVendorContact implements ContactSaveView {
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

    private Activity activity;
    private VendorContactPresenter presenter;
    private Dialog dialog;
    /**
     * Set before the presenter is called and cleared by onSaved, onSaveFailed and Cancel, so
     * repeated OK taps start at most one save at a time.
     */
    private boolean saving = false;
    /**
     * Optional; when it is null, onSaved only closes the dialog.
     */
    private ContactAddedListener listener = null;

    private long vendorId;
    private PhoneBaseFragment host;

    /**
     * Only stores its arguments; the views stay unbound until showDialog runs.
     */
    DialogAddVendorContact(Activity activity, PhoneBaseFragment host, long vendorId){
        this.presenter = new VendorContactPresenter(this);
        this.activity = activity;
        this.vendorId = vendorId;
        this.host = host;
    }

    /**
     * An empty email is allowed; a non-empty one must pass the string check, otherwise the field
     * shows an error.
     */
    private boolean isEmailValid(VendorContactObject contact){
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

    private boolean validate(VendorContactObject contact){
        // The && short-circuits: with an empty name the email is not checked, so name "" and email
        // "x" marks only the name field.
        return isNameValid(contact) && isEmailValid(contact);
    }

    private boolean isNameValid(VendorContactObject contact){
        boolean result = true;
        if(contact.Name.isEmpty()){
            nameTextInputEditText.setError(MyApp.getContext()
                    .getString(R.string.name_cannot_be_empty));
            result = false;
        }
        return result;
    }

    private void onNegativeClick(DialogInterface dialog, int witch){
        // AlertDialog's default handling still closes the dialog on Cancel; this only clears the
        // pending flag.
        saving = false;
    }

    private void onPositiveClick(View view){
        save();
    }

    private void attachPositiveListener(DialogInterface dialogInterface){
        // Replacing the positive button's listener bypasses the dialog's automatic dismiss, so
        // invalid input leaves the form open; getButton works only once the dialog is shown, which
        // is why this runs from the show listener.
        android.app.AlertDialog alertDialog = (android.app.AlertDialog)dialogInterface;
        alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> onPositiveClick(v));
    }

    @Override
    public void onSaveFailed(ErrorResponse response) {
        // The dialog stays open so the user can correct the input and press OK again.
        saving = false;
        AppLog.error(response.toString());
        Toast.makeText(dialog.getContext(), MyApp.getContext()
                .getText(R.string.save_error_title),Toast.LENGTH_LONG).show();
    }

    @OnClick
    void contactButtonOnClick(){
        // The picker opens only when the helper returns true; request code 103 is the one
        // FragmentVendor's onRequestPermissionsResult handles.
        if (PermissionHelper.requestPermissionIfNeeded(activity, Manifest.permission.READ_CONTACTS, 103)) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Ensure that there's an activity to pick a contact
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                intent.setType("vnd.android.cursor.dir/phone_v2");
                // Started from the host fragment, so the picked contact arrives in its
                // onActivityResult with request code 9002.
                host.startActivityForResult(intent, 9002);
            }
            else{
                Toast.makeText(activity, R.string.cannot_find_application, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSaved(VendorContactObject updatedContact) {
        // The listener receives only the id of the saved contact.
        if(listener != null) listener.onContactAdded(updatedContact.Id);
        saving = false;
        this.dialog.dismiss();
    }

    @Override
    public boolean isVisible(){
        return dialog != null && dialog.isShowing();
    }

    public void save() {
        VendorContactObject contact = new VendorContactObject();
        // Trimming turns a whitespace-only name into an empty one, which isNameValid rejects; for
        // example "  Ann " is saved as "Ann".
        contact.Name = nameTextInputEditText.getText().toString().trim();
        contact.Address = addressTextInputEditText.getText().toString().trim();
        contact.Email = emailTextInputEditText.getText().toString().trim();
        contact.Note = noteTextInputEditText.getText().toString().trim();
        contact.Phone = phoneTextInputEditText.getText().toString().trim();
        contact.IDNumber = idNumberTextInputEditText.getText().toString().trim();
        // Each new contact is marked MODIFIED and tied to the vendor id given at construction.
        contact.status = RecordStatus.MODIFIED;
        contact.VendorId = vendorId;

        if(this.validate(contact) && !saving){
            saving = true;
            presenter.saveContact(contact);
        }
    }

    /**
     * Overwrites four of the six fields, and note and ID number keep their text; the views are
     * bound only in showDialog, so call this after it.
     */
    public void fillFields(String name, String mobile, String phone, String address){
        nameTextInputEditText.setText(name);
        phoneTextInputEditText.setText(mobile);
        emailTextInputEditText.setText(phone);
        addressTextInputEditText.setText(address);
    }

    public void setListener(ContactAddedListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated without a parent because the dialog supplies the container.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_add_vendor_contact, null);
        // inject views
        ButterKnife.bind(this, dialogView);
        ViewUtils.setMinimumSize(dialogView);
        // Set up title
        TextView title = new TextView(activity);
        // Title Text
        title.setText(R.string.add_new_employee_contact);
        // Title background and padding
        title.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
        // setPadding takes pixels, while setTextSize(float) below takes scaled pixels.
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        // Text color
        title.setTextColor(activity.getResources().getColor(R.color.white));
        // Text size
        title.setTextSize(30);
        // Set title on dialog builder
        builder.setCustomTitle(title);

        builder.setView(dialogView);

        // The null listener is temporary; the working OK handler is attached in
        // attachPositiveListener once the dialog is shown.
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.cancel,
                (dialog, witch) -> DialogAddVendorContact.this.onNegativeClick(dialog, witch));

        this.dialog = builder.create();
        // The show listener must be set before show so that it fires for this first showing.
        this.dialog.setOnShowListener(dialog -> DialogAddVendorContact.this.attachPositiveListener(dialog));
        this.dialog.show();
    }

    /**
     * Callback told the id of a newly saved contact.
     */
    public interface ContactAddedListener {
        void onContactAdded(long updatedContact);
    }
}
