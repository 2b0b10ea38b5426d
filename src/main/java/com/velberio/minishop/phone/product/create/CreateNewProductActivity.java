/*
 * Collects a new product's fields, its catalog and that catalog's custom attribute values, and
 * passes them to a presenter. onCreate reads the requested catalog id, inflates the layout and
 * hands a draft product to the presenter. showProduct then records the product id and builds the
 * form, and each catalog choice rebuilds the attribute table. Saving validates and parses the
 * inputs and sends the product to the presenter; onProductSaved reads the attribute table back
 * into two value lists for it. hideProgress closes with an OK result carrying the catalog and
 * product ids, dismissDialog closes with a cancelled one, and barcodes from either the scanner
 * listener or onActivityResult fill the barcode field.
 */
package com.velberio.minishop.phone.product.create;

import app.product.view.ProductAttrListener;
import app.product.view.ProductView;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.TreeItemAdapter;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.usecase.base.BasePhoneActivity;
import com.google.android.gms.vision.barcode.Barcode;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.barcode.BarcodeResultListener;
import app.barcode.BarcodeScannerLauncher;

import app.license.RecordStatus;

import app.dao.factory.CatalogManager;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.ViewCustomAttributeDaoFactory;

import app.dao.QueryDao;

import app.util3.AppLog;
import app.util3.NumberFormatUtils;

import app.presenter.factory.PresenterFactory;

import app.dao.AttrLkDao;
import app.dao.factory.AttrLkDaoFactory;

import app.resources2.BooleanFlags;

import crash.CrashHandler;

/**
 * The raw ArrayList and ArrayAdapter uses in initForm rely on these suppressions.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CreateNewProductActivity extends BasePhoneActivity
		implements ProductView, BarcodeResultListener {

	// Created in the constructor, before onCreate, so it is ready when onCreate hands it the draft
	// product.
	ProductAttrListener presenter;

	TextView titleView;

	// Stays -1 until showProduct copies the presenter's product id. It then prefills the serial
	// field, becomes the saved product's id and the ElementId of every attribute value, and is
	// returned in the OK result.
	long productId;

	// Read from the launching intent, or -1 when that extra is absent. It picks the initial
	// catalog and is echoed back in the OK result.
	long catalogId;

	AutoCompleteTextView originalUnitView;

	// Assigned in initForm; both barcode paths write the trimmed code into it.
	EditText barCodeView;

	public CreateNewProductActivity() {
		presenter = PresenterFactory.INSTANCE.createPresenter(this);
		productId = -1L;
	}

	// Called from showProduct after productId is set, because the serial field is prefilled with
	// that id.
	private void initForm() {
		titleView = findViewById(R.id.create_new_product_title);
		titleView.setText(getText(R.string.dialog_add_product_title));
		originalUnitView = findViewById(R.id.create_new_product_edtOriginalUnit);
		barCodeView = findViewById(R.id.create_new_product_txtBarCode);
		// bind data to controls
		QueryDao unitDao = UnitDaoFactory.create(this);
		try {
			// The unit list only feeds the autocomplete suggestions; saveProduct accepts whatever
			// unit text is typed.
			ArrayList listUnit = unitDao.getAll(true);
			ArrayAdapter adapter = new ArrayAdapter(this,
					android.R.layout.simple_list_item_1, listUnit);
			originalUnitView.setAdapter(adapter);

			EditText editText = findViewById(R.id.create_new_product_serialNumber);
			editText.setText(Long.toString(productId));

			Spinner catalogSpin = findViewById(R.id.create_new_product_spin_catalog);

			ArrayList<CatalogObject> listCatalog = CatalogManager.create(this).getAll(true);
			TreeItemAdapter<CatalogObject> catalogItemAdapter = new TreeItemAdapter<CatalogObject>(this,
					listCatalog);
			catalogSpin.setAdapter(catalogItemAdapter);

			// set current catalog
			int index = catalogItemAdapter.indexOfId(catalogId);

			// The listener reads the CatalogObject that each item view carries as its tag and
			// rebuilds the attribute table. A null item view is ignored.
			catalogSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View itemView, int pos, long id) {
					if (itemView == null) {
						return;
					}
					try {
						CatalogObject selectedCatalog = (CatalogObject) itemView.getTag();
						loadAttributes(selectedCatalog.CatId);
					} catch (Exception e) {

						AppLog.error(e);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
			// The selection may fire the listener later, so loadAttributes is also called directly
			// to fill the table for catalogId at once. Because loadAttributes clears the table
			// first, the second call does not duplicate rows.
			catalogSpin.setSelection(index, true);
			loadAttributes(catalogId);

		} catch (Exception e) {
			onThrowable(e);
		}

	}

	// Checks run in this order: name, serial, unit, quantity, sale price, original price, catalog.
	// The first failure shows a toast and returns, so nothing reaches the presenter and only one
	// problem is reported.
	private void saveProduct() {
		try {
			String productName = ((EditText) findViewById(R.id.create_new_product_EdtName)).getText().toString()
					.trim();
			String serialNumber = ((EditText) findViewById(R.id.create_new_product_serialNumber)).getText()
					.toString().trim();
			String quantity = ((EditText) findViewById(R.id.create_new_product_edtQuantity)).getText()
					.toString().trim();
			String salePrice = ((EditText) findViewById(R.id.create_new_product_txtSalePrice)).getText()
					.toString().trim();
			String originalPrice = ((EditText) findViewById(R.id.create_new_product_txtOriginalPrice))
					.getText().toString().trim();
			String original_unit = ((AutoCompleteTextView) findViewById(R.id.create_new_product_edtOriginalUnit))
					.getText().toString().trim();
			String barCode = ((EditText) findViewById(R.id.create_new_product_txtBarCode)).getText()
					.toString().trim();

			if (productName.equals("")) {
				Toast.makeText(this, R.string.product_name_cannot_be_blank, Toast.LENGTH_SHORT).show();
				return;
			}

			if (serialNumber.equals("")) {
				Toast.makeText(this, R.string.serial_of_product_cannot_be_blank, Toast.LENGTH_SHORT).show();
				return;
			}

			if (original_unit.equals("")) {
				Toast.makeText(this, R.string.unit_of_product_cannot_be_blank, Toast.LENGTH_SHORT).show();
				return;
			}

			// The parsed quantity is kept as a double, so a fractional value is not truncated.
			double intQuantity = 0;
			try {
				intQuantity = NumberFormatUtils.parseNumber(quantity);
			} catch (ParseException nfe) {
				Toast.makeText(this, R.string.quantity_is_not_number, Toast.LENGTH_SHORT).show();
				return;
			}

			double doubleSalePrice = 0;
			try {
				doubleSalePrice = NumberFormatUtils.parseNumber(salePrice);
			} catch (ParseException nfe) {
				Toast.makeText(this, R.string.saleprice_is_not_number, Toast.LENGTH_SHORT).show();
				return;
			}

			double doubleOriginalPrice = 0;
			try {
				doubleOriginalPrice = NumberFormatUtils.parseNumber(originalPrice);
			} catch (ParseException nfe) {
				Toast.makeText(this, R.string.originalPrice_is_not_number, Toast.LENGTH_SHORT).show();
				return;
			}

			Spinner catalogSpin = findViewById(R.id.create_new_product_spin_catalog);
			View selectedView = catalogSpin.getSelectedView();
			// The catalog comes from the selected view's tag, the same tag the spinner listener
			// reads.
			CatalogObject catalog = (CatalogObject) selectedView.getTag();
			if (catalog == null) {
				Toast.makeText(this, R.string.catalog_should_be_selected, Toast.LENGTH_SHORT).show();
				return;
			}

			// create new product
			ProductObject p = new ProductObject();
			p.ProdId = productId;
			p.Name = productName;

			// new product
			p.Ordered = 0;
			p.OriginalPrice = doubleOriginalPrice;
			p.Quantity = intQuantity;
			p.SalePrice = doubleSalePrice;
			p.SerialNum = serialNumber;
			// The product is saved as ACTIVE, unlike the DRAFT created in onCreate, and Ordered
			// starts at 0.
			p.status = RecordStatus.ACTIVE;
			p.CatId = catalog.CatId;
			p.BarCode = barCode;

			// The unit goes to the presenter as raw text beside the product. Attribute values are
			// not part of this call; onProductSaved gathers them.
			presenter.onAttributeChanged(p.ProdId, p, original_unit);
		} catch (Exception e) {

			// Any other exception is logged and reported with a generic toast.
			AppLog.error(e);
			Toast.makeText(this, "General error", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showProgress() {

	}

	// Closes with RESULT_CANCELED and the same slide-down animation as the OK path in
	// hideProgress.
	@Override
	public void dismissDialog() {
		setResult(RESULT_CANCELED);
		overridePendingTransition(R.anim.stay, R.anim.slide_top_to_bottom);
		finish();
	}

	@Override
	public void showError(Throwable throwable) {
		onThrowable(throwable);
	}

	@Override
	public void showEmptyState() {

	}

	@Override
	public void refreshList() {

	}

	// Builds one table row per attribute, tagged with its CustomAttributeObject. Each row has a
	// label at child 0 and an editor at child 1: an EditText for data type "text" in any letter
	// case, otherwise a Spinner. onProductSaved depends on exactly this row shape.
	private void loadAttributes(long catId)
			throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
		TableLayout tblAttr = findViewById(R.id.create_new_product_attributes);
		// clear all children
		{
			// Cleared first because this runs on every catalog selection as well as from initForm.
			tblAttr.removeAllViews();
		}
		ArrayList<CustomAttributeObject> listAttr = ViewCustomAttributeDaoFactory.create(this)
				.getAllCatalogAttribute(catId);
		if (listAttr.size() > 0) {
			TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

			// These margins are raw pixels, not density-scaled units.
			int marginInPixel = 10;
			tableParams.setMargins(marginInPixel, marginInPixel, marginInPixel, marginInPixel);
			// Width 0 with weight 1 splits each row evenly between label and editor. The same
			// params object is shared by every view.
			TableRow.LayoutParams trParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,
					1.0f);

			for (CustomAttributeObject attr : listAttr) {
				// initialize
				TableRow tblRow = new TableRow(this);
				tblRow.setLayoutParams(tableParams);
				tblRow.setTag(attr);

				tblAttr.addView(tblRow);
				TextView label = new TextView(this);
				label.setLayoutParams(trParams);
				label.setText(attr.AttrName);
				tblRow.addView(label);
				if (attr.DataType.equalsIgnoreCase("text")) {
					EditText edtText = new EditText(this);
					edtText.setLayoutParams(trParams);
					tblRow.addView(edtText);
				} else {
					// add spin-control and data
					Spinner spin = new Spinner(this);
					spin.setLayoutParams(trParams);

					// create simple value list
					AttrLkObject s = new AttrLkObject();
					s.AttrId = attr.AttrId;
					s.LkId = attr.LkId;
					s.SelectValue = attr.AttrValue;

					ArrayAdapter<AttrLkObject> attrLookup = new ArrayAdapter<AttrLkObject>(this,
							R.layout.simple_spinner_dropdown_item, new AttrLkObject[] { s });
					spin.setAdapter(attrLookup);
					spin.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// On the first press the full lookup list for the row's attribute is
							// fetched, and it replaces the adapter.
							if (event.getAction() == MotionEvent.ACTION_DOWN && v.getTag() == null) {
								// bind data to spinner
								AttrLkDao attrLkDao = AttrLkDaoFactory.create(CreateNewProductActivity.this);

								View parentView = (View) v.getParent();
								try {
									final ArrayList<AttrLkObject> listFiltered = attrLkDao
											.getAllByAttrId(((CustomAttributeObject) parentView.getTag()).AttrId);
									// bind data
									ArrayAdapter<AttrLkObject> adapter = new ArrayAdapter<AttrLkObject>(
											CreateNewProductActivity.this, R.layout.simple_spinner_dropdown_item,
											listFiltered);
									((Spinner) v).setAdapter(adapter);
									// Marks the spinner as loaded. If loading fails this line is
									// skipped, the tag stays null and the next press retries.
									v.setTag(Boolean.TRUE);
								} catch (Exception e) {
									onThrowable(e);
								}
							}

							// Returning false leaves the event to the spinner, so its dropdown
							// still opens, now with the full list.
							return false;
						}
					});
					tblRow.addView(spin);
				}
			}
		}
	}

	@Override
	public void onBarcodesDetected(List<String> barcodeStr) {
		// Only the first code is read, so the list must hold at least one entry.
		Toast.makeText(this,
				getResources().getString(R.string.barcode_success) + " " + barcodeStr.get(0),
				Toast.LENGTH_SHORT).show();
		barCodeView.setText(barcodeStr.get(0).trim());
	}

	// Serves as the success exit. The catalog id goes back under the same extra key onCreate read
	// it from.
	@Override
	public void hideProgress() {
		try {
			// pass data into intent
			Intent data = new Intent();
			data.putExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.REQUEST_CATALOG_ID",
					catalogId);
			data.putExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.NEW_PRODUCT_ID",
					productId);
			setResult(RESULT_OK, data);
			overridePendingTransition(R.anim.stay, R.anim.slide_top_to_bottom);
			finish();
		} catch (Exception e) {
			onThrowable(e);
		}
	}

	@Override
	public void showProduct(ProductObject product) {
		try {
			// This is the only place in this class where the form gets built.
			productId = product.ProdId;
			initForm();
		} catch (Throwable e) {
			onThrowable(e);
		}
	}

	// Hands productId to the presenter rather than closing directly. The public method with a
	// single View parameter is the shape a layout onClick attribute needs; nothing in this class
	// calls it.
	public void btnCancelOnClick(View v) {
		presenter.onAttributeDeleted(productId);
	}

	public void btnSaveOnClick(View v) {
		saveProduct();
	}

	public void btnScanBarcodeOnClick(View v) {
		try {
			new BarcodeScannerLauncher(this, this).start();
		} catch (Exception e) {
			onThrowable(e);
		}
	}

	// Reads back the table built by loadAttributes. Text rows yield an AttrVlObject holding the
	// typed value, which may be empty. Other rows yield an AttrLkVlObject with the selected
	// entry's LkId, and a spinner with no selection is skipped. Every value uses the productId
	// field, not the argument's id, with IsProd 1.
	@Override
	public void onProductSaved(ProductObject productObject) {
		// save attributes
		TableLayout tblAttr = findViewById(R.id.create_new_product_attributes);
		int count = tblAttr.getChildCount();
		ArrayList<AttrVlObject> listSimpleAttr = new ArrayList<AttrVlObject>();

		ArrayList<AttrLkVlObject> listLookupAttr = new ArrayList<AttrLkVlObject>();
		for (int i = 0; i < count; i++) {
			TableRow tblRow = (TableRow) tblAttr.getChildAt(i);
			CustomAttributeObject attr = (CustomAttributeObject) tblRow.getTag();
			if (attr.DataType.equalsIgnoreCase("text")) {
				AttrVlObject s = new AttrVlObject();
				s.AttrId = attr.AttrId;
				s.ElementId = productId;
				s.IsProd = 1;
				s.status = RecordStatus.ACTIVE;
				EditText edtText = (EditText) tblRow.getChildAt(1);
				s.Value = edtText.getText().toString();
				listSimpleAttr.add(s);
			} else {
				Spinner spin = (Spinner) tblRow.getChildAt(1);
				AttrLkObject s = (AttrLkObject) spin.getSelectedItem();
				if (s == null) {
					continue;
				}

				AttrLkVlObject av = new AttrLkVlObject();
				av.ElementId = productId;
				av.IsProd = 1;
				av.LkId = s.LkId;
				av.status = RecordStatus.ACTIVE;
				listLookupAttr.add(av);
			}
		}

		presenter.showAttributes(listSimpleAttr, listLookupAttr);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Check which request we're responding to
		if (resultCode != RESULT_OK) {
			return;
		}

		// Only request code 9004 is handled, and a result without data shows the failure toast.
		switch (requestCode) {
		case 9004:
			if (data != null) {
				// The code is read from the "Barcode" parcelable extra; its displayValue is shown
				// and then trimmed into the field.
				Barcode barcode = data.getParcelableExtra("Barcode");

				Toast.makeText(this,
						getResources().getString(R.string.barcode_success) + " " + barcode.displayValue,
						Toast.LENGTH_SHORT).show();
				barCodeView.setText(barcode.displayValue.trim());

			} else {
				Toast.makeText(this, getResources().getString(R.string.barcode_failure), Toast.LENGTH_SHORT)
						.show();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The crash handler is installed only when this flag is true.
		if (BooleanFlags.falseValue) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}

		// Window features must be requested before setContentView, so this step precedes the
		// layout.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		final Intent intent = getIntent();

		catalogId = intent.getLongExtra(
				"com.velberio.minishop.phone.product.create.CreateNewProductActivity.REQUEST_CATALOG_ID", -1);

		setContentView(com.velberio.minishop.R.layout.activity_create_new_product);
		// A DRAFT product starts the presenter flow; the form itself is built later, in
		// showProduct.
		ProductObject newProduct = new ProductObject();
		newProduct.status = RecordStatus.DRAFT;
		presenter.onProductSelected(newProduct);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The fully qualified class name is logged as the screen name on every resume.
		AnalyticsTracker.logScreen(this.getClass().getName());
	}
}
