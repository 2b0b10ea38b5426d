/*
 * Searches products by name or serial number, or loads favorites when the key is blank, on
 * background AsyncTasks, and lists the results as clickable table rows inside the dialog built by
 * the BaseDialog builder. Each search shows a progress dialog; the task's onPostExecute dismisses
 * it, refills the table and shows the dialog. Tapping a row hands the product id to the select
 * listener. On phones four header labels are hidden and rows carry only name and serial number.
 * Dismissing the result dialog clears the select listener, so it must be set again before the
 * dialog is reused.
 */
package app.dialog2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import java.util.ArrayList;

import app.connection.DeviceType;
import app.dao.ProductDao;
import app.dao.factory.ProductRepository;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.NumberFormatUtils;
import app.util3.ViewUtils;

public class ProductSearchDialog extends BaseDialog {
	/**
	 * Search keys seeded by the constructor and overwritten by the search buttons; the tasks read
	 * these fields, not their execute arguments.
	 */
	String serialNumber = null;
	String productName = null;
	OnProductSelectListener selectListener = null;
	/**
	 * The dialog from builder.getDialog(), or null after it is dismissed.
	 */
	Dialog resultDialog= null;
	boolean canSearch = true;
	/**
	 * Replaced on each search; the task that finishes dismisses whichever one is stored at that
	 * moment.
	 */
	ProgressDialog progressDialog = null;
	View dialogView = null;
	boolean canClose = true;

	public ProductSearchDialog(Context context, String serialNumber, String productName) {
		super(context);
		this.serialNumber = serialNumber;
		this.productName = productName;

		//Set view cho dialog
		LayoutInflater inflater = LayoutInflater.from(context);
		// The cast requires the layout's root to be a LinearLayout.
		this.dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_search_product, null);

		if(AppSettings.deviceType == DeviceType.Phone) {
			dialogView.findViewById(R.id.dialog_search_product_lblPurchasePrice).setVisibility(View.GONE);
			dialogView.findViewById(R.id.dialog_search_product_lblBacklog).setVisibility(View.GONE);
			dialogView.findViewById(R.id.dialog_search_product_lblOrdered).setVisibility(View.GONE);
			dialogView.findViewById(R.id.dialog_search_product_lblRealBackLog).setVisibility(View.GONE);
		}

		// Both minimum width and height come from screen width, e.g. 1000 px gives a 700 px square
		// minimum.
		dialogView.setMinimumWidth((int) (AppSettings.screenWidthPx * 0.7));
		dialogView.setMinimumHeight((int) (AppSettings.screenWidthPx * 0.7));

		this.builder.addContent(dialogView);
		this.builder.setTitle(R.string.purchase_search_product_title);

		ImageButton btnSearchByName = dialogView.findViewById(R.id.dialog_search_product_btnSearchByName);
		btnSearchByName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The key field is found through the button's parent, so both must sit in the same
				// LinearLayout.
				LinearLayout parent = (LinearLayout) view.getParent();
				EditText edtSearchByNameKey = parent.findViewById(R.id.dialog_search_product_edtSearchByNameKey);
				ProductSearchDialog.this.productName = edtSearchByNameKey.getText().toString().trim();

				progressDialog = new ProgressDialog(ProductSearchDialog.this.context);
				progressDialog.show();

				// A blank name loads favorites instead of searching.
				if (ProductSearchDialog.this.productName.equals("")) {
					FavoriteSearchTask task = new FavoriteSearchTask();
					task.execute();
				} else {
					NameSearchTask task = new NameSearchTask();
					task.execute(ProductSearchDialog.this.productName);
				}
			}
		});

		ImageButton btnSearchBySerialNum = dialogView.findViewById(R.id.dialog_search_product_btnSearchBySerialNum);
		btnSearchBySerialNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LinearLayout parent = (LinearLayout) view.getParent();
				EditText edtSearchBySerialNum = parent.findViewById(R.id.dialog_search_product_edtSearchBySerialNum);
				ProductSearchDialog.this.serialNumber = edtSearchBySerialNum.getText().toString().trim();

				progressDialog = new ProgressDialog(ProductSearchDialog.this.context);
				progressDialog.show();

				// A blank serial number also falls back to favorites.
				if (ProductSearchDialog.this.serialNumber.equals("")) {
					FavoriteSearchTask task = new FavoriteSearchTask();
					task.execute();
				} else {
					SerialSearchTask task = new SerialSearchTask();
					task.execute(ProductSearchDialog.this.serialNumber);
				}
			}
		});

		this.builder.setNegativeButton(this.context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
			}
		});

		this.builder.setPositiveVisible(false);
    }

	/**
	 * Appends one row per product to the table; the caller clears it first. Each row's tag holds
	 * its ProductObject, which the click handler reads back.
	 */
	private void populateProductRows(TableLayout llProductList, ArrayList<ProductObject> proList) {
		Resources res = context.getResources();
		TableRow.LayoutParams llButtonInfo = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		llButtonInfo.setMargins(10, 10, 10, 10);

		int margin1 = (int) res.getDimension(R.dimen.horizontal_margin_level_2);
		int margin2 = (int) res.getDimension(R.dimen.horizontal_margin_level_4);

		// Width 0 with weights shares the row width: the name takes weight 2 and each other column
		// 1, so on a phone the name gets 2/3 and on other devices 2/7.
		TableRow.LayoutParams layoutParams1 = new TableRow.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 2);
		TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);

		for (ProductObject product : proList) {
			TableRow row = new TableRow(context);
			// One LayoutParams object with 10 px margins is shared by every row.
			row.setLayoutParams(llButtonInfo);
			row.setTag(product);
			ViewUtils.setRippleBackground(row);
			row.setPadding(0, margin2, 0, margin2);

			TextView txtProductName = new TextView(context);
			TextView txtSerialNum = new TextView(context);

			txtProductName.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			txtSerialNum.setTextAppearance(context, android.R.style.TextAppearance_Medium);

			txtProductName.setPadding(margin1, 0, 0, 0);
			txtProductName.setLayoutParams(layoutParams1);
			txtProductName.setText(product.Name);
			txtProductName.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(txtProductName);

			txtSerialNum.setLayoutParams(layoutParams2);
			txtSerialNum.setText(product.SerialNum);
			txtSerialNum.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(txtSerialNum);

			// Four numeric columns are added only when the device type is not Phone.
			if(AppSettings.deviceType != DeviceType.Phone) {
				try {
					TextView txtQuantity = new TextView(context);
					TextView txtOrdered = new TextView(context);
					TextView txtRealBacklog = new TextView(context);
					TextView txtSalePrice = new TextView(context);

					txtQuantity.setTextAppearance(context, android.R.style.TextAppearance_Medium);
					txtOrdered.setTextAppearance(context, android.R.style.TextAppearance_Medium);
					txtRealBacklog.setTextAppearance(context, android.R.style.TextAppearance_Medium);
					txtSalePrice.setTextAppearance(context, android.R.style.TextAppearance_Medium);

					txtQuantity.setLayoutParams(layoutParams2);
					txtQuantity.setText(NumberFormatUtils.formatNumber(product.Quantity));
					txtQuantity.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					row.addView(txtQuantity);

					txtOrdered.setLayoutParams(layoutParams2);
					txtOrdered.setText(NumberFormatUtils.formatNumber(product.Ordered));
					txtOrdered.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					row.addView(txtOrdered);

					txtRealBacklog.setLayoutParams(layoutParams2);
					// Quantity minus Ordered, e.g. 10 in stock with 3 ordered shows 7.
					txtRealBacklog.setText(NumberFormatUtils.formatNumber(product.Quantity - product.Ordered));
					txtRealBacklog.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					row.addView(txtRealBacklog);

					txtSalePrice.setLayoutParams(layoutParams2);
					txtSalePrice.setText(NumberFormatUtils.formatNumber(product.SalePrice));
					txtSalePrice.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					txtSalePrice.setPadding(0,0,margin1,0);
					row.addView(txtSalePrice);

				}catch(Exception ex){
					// a row whose details cannot be shown is left out
					continue;
				}
			}
			// Does nothing once the listener is cleared on dismiss; with a listener it passes
			// ProdId and shows a short toast, and any exception is only logged.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					try {
						if (selectListener != null) {
							ProductObject proObj = (ProductObject) (view.getTag());
							selectListener.onProductSelected(proObj.ProdId);
							Toast.makeText(context, context.getText(R.string.product_added), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception ex) {
						AppLog.verbose("minishop", ex.getMessage(), ex);
					}
				}
			});

			llProductList.addView(row);
		}
	}

	/**
	 * Clears and refills the table, then takes the builder's dialog and hooks its dismissal. On an
	 * exception it logs and returns whatever resultDialog already held, which may be null; the
	 * caller's show() then throws and its own catch logs it.
	 */
	private Dialog createResultDialog(ArrayList<ProductObject> lstProduct) {
		try {
			TableLayout llProductList = this.dialogView.findViewById(R.id.dialog_search_product_product_list);
			llProductList.removeAllViews();

			populateProductRows(llProductList, lstProduct);

			resultDialog = builder.getDialog();
			resultDialog.setOnDismissListener(new Dialog.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					// Clearing the listener means a reused dialog ignores row taps until
					// setProductSelectListener is called again.
					resultDialog = null;
					selectListener = null;
				}
			});
			// Keeps the keyboard hidden when the result dialog opens.
			resultDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}catch (Exception ex){
			AppLog.error(ex);
		}
		return resultDialog;
	}

	public void setProductSelectListener(OnProductSelectListener listener) {
		selectListener = listener;
	}

	public interface OnProductSelectListener {
		void onProductSelected(long prodId);
	}

	/**
	 * Runs the name lookup off the UI thread using the productName field at run time; a failure is
	 * logged and yields null.
	 */
	class NameSearchTask extends AsyncTask<String, Void, ArrayList<ProductObject>> {
		@Override
		protected ArrayList<ProductObject> doInBackground(String... strings) {
			ProductDao productDao = ProductRepository.getInstance();

			try {
				return productDao.getByName(productName.trim(), AppSettings.defaultScalePercent);
			}catch (Exception ex){
				AppLog.verbose("minishop", ex.getMessage(), ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<ProductObject> productObjects) {
			try {
				// The progress dialog is closed first; a null result then shows nothing, while an
				// empty list still shows the dialog with an empty table.
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();

				if (productObjects != null) {
					createResultDialog(productObjects).show();
				}
			} catch (Exception ex) {
				AppLog.error(ex);
			}
		}
	}

	/**
	 * Same flow as NameSearchTask, keyed by the serialNumber field through getByCode.
	 */
	class SerialSearchTask extends AsyncTask<String, Void, ArrayList<ProductObject>> {
		@Override
		protected ArrayList<ProductObject> doInBackground(String... strings) {
			ProductDao productDao = ProductRepository.getInstance();

			try {
				return productDao.getByCode(serialNumber.trim(), AppSettings.defaultScalePercent);
			}catch (Exception ex){
				AppLog.verbose("minishop", ex.getMessage(), ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<ProductObject> productObjects) {
			try {
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();

				if (productObjects != null) {
					createResultDialog(productObjects).show();
				}
			} catch (Exception ex) {
				AppLog.error(ex);
			}
		}
	}

	/**
	 * Loads favorite products; used whenever the search key is blank.
	 */
	class FavoriteSearchTask extends AsyncTask<Void, Void, ArrayList<ProductObject>> {
		@Override
		protected ArrayList<ProductObject> doInBackground(Void... voids) {
			ProductDao productDao = ProductRepository.getInstance();
			try {
				// Favorites take no key, so this task ignores both search fields.
				return productDao.getFavoriteProduct(AppSettings.defaultScalePercent);
			} catch (Exception ex) {
				AppLog.verbose("minishop", ex.getMessage(), ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<ProductObject> productObjects) {
			try {
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				if (productObjects != null) {
					createResultDialog(productObjects).show();
				}
			} catch (Exception ex) {
				AppLog.error(ex);
			}
		}
	}

	/**
	 * Starts a search with the constructor's keys: name wins over serial number, which wins over
	 * favorites, e.g. name "  " and serial "A1" runs a serial search.
	 */
	public void search() {
		progressDialog = new ProgressDialog(context);
		progressDialog.show();

		if (productName != null && !productName.trim().equals("")) {
			NameSearchTask task = new NameSearchTask();
			task.execute(productName);

		} else if (serialNumber != null && !serialNumber.trim().equals("")) {
			SerialSearchTask task = new SerialSearchTask();
			task.execute(serialNumber);
		} else {
			FavoriteSearchTask task = new FavoriteSearchTask();
			task.execute();
		}
	}
}
