/*
 * Builds the add-customer dialog and keeps a draft customer record behind it. createDialog
 * inflates the layout and wires the contact-pick, attribute, star and barcode buttons. It also
 * inserts an empty customer with DRAFT status and shows its id. It then hands the OK button to
 * DialogShowListener, which reads customerId, starred and the attribute table built here when
 * saving. The Close button and deleteTempCustomer remove the draft again, and showDialog builds
 * and shows the dialog in one call.
 */
package app.addcustomer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;

import java.util.ArrayList;
import java.util.List;

import app.dao.CustomerDao;
import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dialog2.BaseDialog;
import app.license.RecordStatus;
import app.util3.AppLog;
import app.util3.PermissionHelper;
import app.util3.ViewUtils;

public class AddCustomerDialog extends BaseDialog {
	/**
	 * Id of the draft customer inserted by createDialog; it stays -1 until then, and
	 * deleteTempCustomer only acts on values above zero.
	 */
	long customerId = -1;
    /**
     * Whether the attribute section is expanded; createDialog resets it to false, so the first tap
     * on the attribute link always expands the section.
     */
    boolean attributesVisible = false;
	private LinearLayout rootLayout;
	/**
	 * Star toggle state, flipped by the star button and copied into IsStar as 1 or 0 when the
	 * customer is saved.
	 */
	boolean starred = false;

    public interface CustomerAddedListener {
        void onCustomerAdded(DialogInterface dialogInterface, long customerId);
    }

    /**
     * Called by DialogShowListener after a successful save with the dialog and the draft's id;
     * while null, nobody is told.
     */
    CustomerAddedListener customerAddedListener = null;

    public void setCustomerAddedListener(CustomerAddedListener customerAddedListener) {
        this.customerAddedListener = customerAddedListener;
    }

    public AddCustomerDialog(Activity act) {
        super(act);
    }

    /**
     * Deletes the record for customerId only when it still exists with DRAFT status, so a customer
     * already stored as SAVED is kept; any failure is logged and swallowed.
     */
    final void deleteTempCustomer(){
		if (customerId > 0) {
			final CustomerDao customerDao;
			try {
				customerDao = CustomerDaoProvider.getInstance(this.context);
				final CustomerObject customerObject = customerDao.getById(customerId);
				if (customerObject != null && customerObject.status == (RecordStatus.DRAFT)) {
					customerDao.permanentDelete(customerId);
				}
			} catch (Exception commonException) {
				AppLog.error("minishop", commonException.getMessage(), commonException);
			}
		}
	}

	/**
	 * Returns null if any step throws, including the draft insert; showDialog checks for that
	 * before showing.
	 */
	public Dialog createDialog() {
		try {
			ScrollView dialoglayout = (ScrollView) LayoutInflater.from(context).inflate(R.layout.dialog_add_new_customer, null);
			ViewUtils.setMinimumSize(dialoglayout);
			rootLayout = (LinearLayout) dialoglayout.getChildAt(0);

			builder.addContent(dialoglayout);
			builder.setTitle(R.string.purchase_input_new_customer_information);

			rootLayout.findViewById(R.id.dialog_customer_btn_contact_intent).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Asks for contacts permission under request code 103; when the helper returns
					// false, the picker is not opened on this tap.
					if (!(PermissionHelper.requestPermissionIfNeeded(context, Manifest.permission.READ_CONTACTS, 103))) {
						return;
					}
					Intent contactIntent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
					// Checks that some app can handle the pick before launching it; if none can, a
					// toast is shown instead.
					if (contactIntent.resolveActivity(context.getPackageManager()) != null) {
						contactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
						// The picked contact comes back to the host activity under request code 9002.
						((Activity) context).startActivityForResult(contactIntent, 9002);
					} else {
						Toast.makeText(
								context,
								R.string.cannot_find_application,
								Toast.LENGTH_LONG).show();
					}
				}
			});

			attributesVisible = false;
			((TextView) rootLayout.findViewById(R.id.purchase_notify_addCustomerAttribute)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinearLayout attributesView = (LinearLayout) (((LinearLayout) v.getParent()).findViewById(R.id.dialog_layout_customer_attribute));
					// A tap while expanded hides the section and returns early, leaving the built
					// rows in place; a tap that expands it rebuilds them from scratch.
					if (attributesVisible) {
						attributesView.setVisibility(View.GONE);
						attributesVisible = false;
						return;
					} else {
						attributesView.setVisibility(View.VISIBLE);
						attributesVisible = true;
					}

					TableLayout attrDetailTable = attributesView.findViewById(R.id.dialog_customer_attribute_detail);
					// Cleared first so that repeated expands do not stack duplicate rows.
					attrDetailTable.removeAllViews();
					QueryDao attrDao = AttributeDaoFactory.create(context);
					QueryDao attrLkDao = AttrLkDaoFactory.create(context);
					ArrayList<AttributeObject> attrs;
					try {
						// Only active attributes whose Type is 2 are listed. Each becomes a row
						// tagged with its AttributeObject, with the name label at child 0 and the
						// input at child 1. DialogShowListener reads them back by that index, so
						// the order of the addView calls matters.
						attrs = attrDao.findActiveObjectsByField("Type", 2);
						TableRow.LayoutParams attrDetailTable_table_param = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
						TableRow.LayoutParams row_param = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
						TableRow.LayoutParams row_param2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);

						for (AttributeObject attrObj : attrs) {
							TableRow row = new TableRow(context);
							row.setTag(attrObj);
							row.setLayoutParams(attrDetailTable_table_param);
							attrDetailTable.addView(row);

							TextView textView = new TextView(context);
							textView.setLayoutParams(row_param);
							row.addView(textView);
							textView.setText(attrObj.Name);
							// Text attributes get a free-form EditText and lookup attributes get a
							// Spinner of that AttrId's active SelectValue strings; any other
							// DataType gets only the label.
							if (attrObj.DataType.equalsIgnoreCase("text")) {
								EditText editText = new EditText(context);
								editText.setLayoutParams(row_param2);
								row.addView(editText);
							} else if (attrObj.DataType.equalsIgnoreCase("lookup")) {
								Spinner spn = new Spinner(context);
								spn.setLayoutParams(row_param);

								List<String> list = new ArrayList<String>();
								ArrayList<AttrLkObject> lkDefineds = attrLkDao.findActiveObjectsByField("AttrId", attrObj.AttrId);
								for (AttrLkObject lkDefined : lkDefineds) {
									list.add(lkDefined.SelectValue);
								}

								ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_dropdown_item, list);
								spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
								spn.setAdapter(spinnerAdapter);

								row.addView(spn);
							}
						}
					} catch (IllegalArgumentException commonException) {
						AppLog.verbose("minishop", commonException.getMessage(), commonException);
					} catch (NoSuchFieldException commonException) {
						AppLog.verbose("minishop", commonException.getMessage(), commonException);
					} catch (IllegalAccessException commonException) {
						AppLog.verbose("minishop", commonException.getMessage(), commonException);
					}
				}
			});

			// A draft customer record is created up front and removed again if the dialog is closed
			CustomerObject customer = new CustomerObject();
			GenericDao customerDao = CustomerDaoProvider.getInstance(context);
			// The id exists before the user types anything, so it can be shown and prefilled as
			// the SubId; the DRAFT status is written in a separate update after the insert.
			customerId = customerDao.insert(customer);
			customer.status = RecordStatus.DRAFT;
			customerDao.updateField(customerId,"Status", customer.status);

			((TextView) rootLayout.findViewById(R.id.purchase_notify_addCustomerID)).setText(
					Long.toString(customerId));
			((EditText) rootLayout.findViewById(R.id.purchase_notify_addCustomer_SubId)).setText(
                    Long.toString(customerId));

			// No listener here: DialogShowListener replaces the OK button's click handler once the
			// dialog is shown, so a failed check can return and leave the dialog open.
			builder.setPositiveButton(R.string.ok, null);
            // Closing discards the draft record before dismissing.
            setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteTempCustomer();
                    dialog.dismiss();
                }
            });

			((ImageButton) rootLayout.findViewById(R.id.dialog_customer_btn_star)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(starred){
						starred = false;
						((ImageButton)v).setBackgroundResource(R.drawable.ic_fv_none_32);
					} else {
						starred = true;
						((ImageButton)v).setBackgroundResource(R.drawable.ic_fav_32);
					}
				}
			});
			applyButtons();
			Dialog dialog = builder.getDialog();
			// The OK button is wired in onShow, after the dialog has been built.
			dialog.setOnShowListener(new DialogShowListener(this, dialog));
            rootLayout.findViewById(R.id.phone_customer_btnBarcode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only forwards the tap; nothing happens while barcodeListener is null.
                    if (barcodeListener != null) {
                        barcodeListener.onBarcodeScanned();
                    }
                }
            });
            return dialog;
        } catch (final Exception e) {
            AppLog.verbose("minishop", e.getMessage(), e);
            return null;
        }
    }

    public interface BarcodeListener {
        void onBarcodeScanned();
    }
    private BarcodeListener barcodeListener = null;


    /**
     * Shows nothing when createDialog returned null after a failure.
     */
    public void showDialog() {
        Dialog dialog = createDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

}
