/*
 * Shows an alert dialog form for a new vendor and inserts it as an active record when OK is
 * pressed. The callback receives the new id. show inflates a fresh form each time. fillFields can
 * prefill that form afterwards. A contact-picker button hands its request to the host fragment,
 * and the result comes back to that fragment.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;

import app.dao.VendorDao;
import app.dao.factory.VendorDaoFactory;
import app.license.RecordStatus;
import app.util3.AppLog;
import app.util3.PermissionHelper;
import app.util3.ViewUtils;

public class VendorDialog {
	public interface VendorSavedCallback {
		void onVendorSaved(long vendorId);
	}
	/**
	 * Replaced on every call to show; fillFields writes into whichever form was inflated last.
	 */
	View dialogView;
	VendorSavedCallback callback = null;
	Activity activity;
	/**
	 * Call only after show, which creates dialogView. The description and note fields are left
	 * untouched.
	 */
	public void fillFields(String name, String phone, String email, String address) {
		// Fill the name
		((EditText)dialogView.findViewById(R.id.dialog_add_vendor_edtName)).setText(name);

		// Fill the phone
		((EditText)dialogView.findViewById(R.id.dialog_add_vendor_edtPhone)).setText(phone);

		// Fill the email
		((EditText)dialogView.findViewById(R.id.dialog_add_vendor_edtEmail)).setText(email);

		// Fill the address
		((EditText)dialogView.findViewById(R.id.dialog_add_vendor_edtAddress)).setText(address);
	}

	/**
	 * Receives the contact-pick result. It is set only by the two-argument constructor.
	 */
	private PhoneBaseFragment hostFragment;
	public void setCallback(VendorSavedCallback callback) {
		this.callback = callback;
	}

	public void show() {
		AnalyticsTracker.logScreen(getClass().getName());
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_add_vendor, null);
		dialogView.findViewById(R.id.dialog_add_vendor_btn_contact_intent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Only pick a contact once the contacts permission is granted
				if(PermissionHelper.requestPermissionIfNeeded(
						activity,
						Manifest.permission.READ_CONTACTS,
						103)
				) {
					// The activity is resolved on the plain pick intent before its type is
					// narrowed to phone entries.
					Intent contactIntent = new Intent(Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);
					// Only use the intent if we can get a contact app from it
					if (contactIntent.resolveActivity(activity.getPackageManager()) != null) {
						contactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
						// The picked contact comes back to the fragment's activity-result handling
						// under request code 9002, not to this dialog.
						hostFragment.startActivityForResult(contactIntent, 9002);
					} else {
						Toast.makeText(activity, R.string.cannot_find_application, Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		ViewUtils.setMinimumSize(dialogView);
		TextView title = new TextView(activity);
		title.setText(R.string.add_new_vendor);
		title.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(activity.getResources().getColor(R.color.white));
		title.setTextSize(30);
		builder.setCustomTitle(title);
		builder.setView(dialogView);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// All six text fields are copied as typed, so empty strings are stored for fields
				// left blank.
				VendorObject vendor = new VendorObject();
				vendor.Name = ((TextView)dialogView.findViewById(R.id.dialog_add_vendor_edtName)).getText().toString();
				vendor.Address = ((TextView)dialogView.findViewById(R.id.dialog_add_vendor_edtAddress)).getText().toString();
				vendor.Description = ((TextView)dialogView.findViewById(R.id.dialog_add_vendor_edtDescription)).getText().toString();
				vendor.Email = ((TextView)dialogView.findViewById(R.id.dialog_add_vendor_edtEmail)).getText().toString();
				vendor.Note = ((TextView)dialogView.findViewById(R.id.dialog_add_vendor_edtNote)).getText().toString();
				vendor.Phone = ((TextView)dialogView.findViewById(R.id.dialog_add_vendor_edtPhone)).getText().toString();
				vendor.status = RecordStatus.ACTIVE;

				// A name that is empty or only whitespace is saved as "Unknown"; other names keep
				// their surrounding spaces.
				if(vendor.Name.trim().equals(""))
					vendor.Name = "Unknown";

				VendorDao dao = VendorDaoFactory.create(activity);
				try {
					// The callback runs only after a successful insert. Any exception is logged,
					// and no callback is made.
					long vendorId = dao.insert(vendor);
					if(callback != null)
						callback.onVendorSaved(vendorId);
				} catch (Exception ex) {
					AppLog.error(ex);
				}

			}
		});
		// Closes the form with nothing saved and no callback.
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	public VendorDialog(Activity ctx, PhoneBaseFragment fragment) {
		this.activity = ctx;
		this.hostFragment = fragment;
	}

	public VendorDialog(Activity ctx) {
		this.activity = ctx;
	}
}
