/*
 * Lets the user pick a customer from the customer DAO by code, name or phone, or from the starred
 * customers, and reports the choice through CustomerSelectListener. showFiltered and
 * showAllCustomers each build a fresh dialog through buildDialog, fill the result table via
 * showResults and show it, while the search buttons rerun queries into the same table. A clicked
 * row or a single exact match calls the listener and then closes the dialog. On close, the
 * overridden dismiss() drops listener, view and dialog, so a listener set before an earlier show
 * is gone and must be set again.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;

import java.util.ArrayList;

import app.connection.DeviceType;
import app.dao.CustomerDao;
import app.dao.QueryDao;
import app.dao.factory.CustomerDaoProvider;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.ViewUtils;

public class CustomerSearchDialog extends BaseDialog {

	public interface CustomerSelectListener {
		void onCustomerSelected(CustomerObject customer);
	}

	/**
	 * Initial filters from the caller, applied in showFiltered in the order codeOrPhone, name,
	 * code; the first non-blank one wins.
	 */
	String codeOrPhone = "";
	String code;
	String name;
	CustomerSelectListener listener = null;
	View view = null;
	Dialog dialog = null;

	Activity activity;

	public CustomerSearchDialog(Activity activity, String codeOrPhone, String code, String name) {
		super(activity);
		this.code = code;
		this.name = name;
		this.codeOrPhone = codeOrPhone;
		this.activity = activity;
	}

	/**
	 * Rebuilds the table from scratch, so an empty list just clears earlier results. Each cell is
	 * zero width with weight 1, so columns split a row's width equally: halves for code and name
	 * on phones, quarters with phone and address on other device types.
	 */
	private void showResults(ArrayList<CustomerObject> customers) {
		TableLayout tablelCustomers = view.findViewById(R.id.dialog_search_exist_customer_result);
		tablelCustomers.removeAllViews();
		TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(10, 10, 10, 10);

		TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, 1);

		int margin = (int) activity.getResources().getDimension(R.dimen.horizontal_margin_level_4);
		for (CustomerObject customer : customers) {
			TableRow trCustomer = new TableRow(activity);

			trCustomer.setLayoutParams(rowParams);

			TextView tvCode = new TextView(activity);
			tvCode.setLayoutParams(cellParams);
			tvCode.setText(customer.Code);
			tvCode.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
			trCustomer.addView(tvCode);

			TextView tvName = new TextView(activity);
			tvName.setLayoutParams(cellParams);
			tvName.setText(customer.Name);
			tvName.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
			trCustomer.addView(tvName);
			ViewUtils.setRippleBackground(trCustomer);

			tvCode.setTextColor(activity.getResources().getColor(R.color.menu_background));
			tvName.setTextColor(activity.getResources().getColor(R.color.menu_background));

			// The customer rides on the row's tag, and the click handler reads it back from the
			// clicked view.
			trCustomer.setTag(customer);
			trCustomer.setPadding(0, margin, 0, margin);

			if (AppSettings.deviceType != DeviceType.Phone) {
				TextView tvPhone = new TextView(activity);
				tvPhone.setLayoutParams(cellParams);
				tvPhone.setText(customer.Phone);
				tvPhone.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
				trCustomer.addView(tvPhone);

				TextView tvAddress = new TextView(activity);
				tvAddress.setLayoutParams(cellParams);
				tvAddress.setText(customer.Address);
				tvAddress.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
				trCustomer.addView(tvAddress);
			}

			trCustomer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v_) {
					// With no listener set, a row click does nothing and the dialog stays open.
					if (listener != null) {
						try {
							CustomerObject cus = (CustomerObject) v_.getTag();
							listener.onCustomerSelected(cus);
							dialog.dismiss();
						} catch (Exception e) {
							AppLog.error(e);
						}
					}
				}
			});

			tablelCustomers.addView(trCustomer);
		}
	}

	private void buildDialog() {
		LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_search_customer,
				null);
		view = layout;
		builder.addContent(layout);
		builder.setTitle(R.string.purchase_search_customer_result_title);
		builder.setNegativeButton(activity.getResources().getString(R.string.close),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// The qualified name is needed because the callback's parameter is also
						// called dialog; closing this way also fires the dismiss listener that
						// clears the fields.
						CustomerSearchDialog.this.dialog.dismiss();
					}
				});

		// Not cancelable, so the back key and outside touches do not close it; only Close or a
		// selection does.
		builder.getDialog().setCancelable(false);

		ImageButton btnCodeSearch = view.findViewById(R.id.dialog_btnSearchCustomer_by_id);
		btnCodeSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v_) {
				try {
					String text = ((EditText) view.findViewById(R.id.dialog_search_customer_id))
							.getText().toString().trim();
					ArrayList<CustomerObject> customers = CustomerDaoProvider.getInstance(activity)
							.findActiveObjectsByField("Code", text, AppSettings.defaultFontScale);
					// Code search matches exactly on the Code field: no hit shows a toast and
					// empties the table, one hit is selected at once if a listener is set, and
					// more than one is listed.
					if (customers.size() == 0) {
						Toast.makeText(
								activity,
								activity.getResources().getString(
										R.string.dialog_search_customer_cannot_find_out_customer),
								Toast.LENGTH_SHORT).show();

						showResults(customers);
					} else if (customers.size() == 1) {
						if (listener != null) {
							listener.onCustomerSelected(customers.get(0));
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					} else if (customers.size() > 1) {
						showResults(customers);
					}
				} catch (Exception e) {
					AppLog.error(e);
				}
			}
		});

		ImageButton btnNameSearch = view.findViewById(R.id.dialog_btnSearchCustomer_by_name);

		btnNameSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v_) {
				try {
					TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
							0, LayoutParams.WRAP_CONTENT, 1);

					String name = ((EditText) view.findViewById(R.id.dialog_search_customer_name))
							.getText().toString().trim();
					QueryDao foundCustomerDao = CustomerDaoProvider.getInstance(activity);
					ArrayList<CustomerObject> customers;
					// A blank name falls back to the starred customers (IsStar = 1) rather than
					// listing everyone.
					if (name.equals("")) {
						customers = foundCustomerDao.findActiveObjectsByField("IsStar", 1, AppSettings.defaultFontScale);
					} else {
						customers = foundCustomerDao.contains("Name", name, 0, AppSettings.defaultFontScale);
					}

					showResults(customers);

					view.findViewById(R.id.dialog_search_customer_id)
							.setLayoutParams(cellParams);

				} catch (Exception e) {
					AppLog.error(e);
				}
			}
		});


		ImageButton btnPhoneSearch = view.findViewById(R.id.dialog_btnSearchCustomer_by_phone);

		btnPhoneSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v_) {
				try {
					TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
							0, LayoutParams.WRAP_CONTENT, 1);

					String phone = ((EditText) view.findViewById(R.id.dialog_search_customer_phone))
							.getText().toString().trim();
					QueryDao foundCustomerDao = CustomerDaoProvider.getInstance(activity);
					ArrayList<CustomerObject> customers;
					if (phone.equals("")) {
						customers = foundCustomerDao.findActiveObjectsByField("IsStar", 1, AppSettings.defaultFontScale);
					} else {
						customers = foundCustomerDao.contains("Phone", phone,
								AppSettings.defaultFontScale);
					}

					showResults(customers);

					view.findViewById(R.id.dialog_search_customer_id)
						.setLayoutParams(cellParams);

				} catch (Exception e) {
					AppLog.error(e);
				}
			}
		});

		// Taken after every button is wired; showFiltered and showAllCustomers rely on it being
		// non-null when they set the dismiss listener and show it.
		dialog = builder.getDialog();


	}

	@Override
	public void dismiss() {
		listener = null;
		view = null;
		dialog = null;
	}

	public void setListener(CustomerSelectListener listener) {
		this.listener = listener;
	}

	public void showFiltered() {
		try {
			buildDialog();

			ArrayList<CustomerObject> customers;
			CustomerDao customerDao = CustomerDaoProvider.getInstance(activity);

			if (codeOrPhone != null && !codeOrPhone.equals("")) {
				customers = customerDao.getCustomersByCodeOrPhone(codeOrPhone, 0, AppSettings.defaultFontScale);
				// A single code-or-phone match with a listener is selected without the dialog ever
				// showing, and dismiss() then only clears fields; with no listener the single
				// match is listed instead.
				if (customers.size() == 1 && listener != null) {
					listener.onCustomerSelected(customers.get(0));
					dismiss();
					return;
				}
			} else if (name != null && !name.trim().equals("")) {
				customers = customerDao.contains("Name", name.trim(), AppSettings.defaultFontScale);
			} else if (code != null && !code.trim().equals("")) {
				customers = customerDao.startWiths("Code", code.trim(), AppSettings.defaultFontScale);
			} else {
				// With no filter at all, the starred customers are listed, the same as
				// showAllCustomers.
				customers = customerDao.findActiveObjectsByField("IsStar", 1, AppSettings.defaultFontScale);
			}

			showResults(customers);

			// Registered on each build so that closing by any path clears the listener and
			// references held by this object.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					dismiss();
				}
			});

			dialog.show();
		} catch (Exception e) {
			AppLog.verbose(e);
		}
	}

	public void showAllCustomers() {
		try {
			buildDialog();

			ArrayList<CustomerObject> customers;
			CustomerDao customerDao = CustomerDaoProvider.getInstance(activity);

			customers = customerDao.findActiveObjectsByField("IsStar", 1, AppSettings.defaultFontScale);

			showResults(customers);

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					dismiss();
				}
			});

			dialog.show();
		} catch (Exception e) {
			AppLog.verbose(e);
		}
	}


}
