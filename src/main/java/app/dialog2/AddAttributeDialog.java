/*
 * Shows a dialog for defining a new attribute, either plain text or a lookup with a list of choice
 * values, then saves it along with a blank value record for each product of a catalog or for each
 * customer. show() builds the dialog, and the spinner listener sets dataType; for lookups it fills
 * a table of editable rows through addValueClickListener. The OK button checks the name and rows,
 * shows a progress dialog and hands saving to an AsyncTaskRunner, whose background action picks
 * saveForProducts or saveForCustomers from targetType. Both save methods read the name and rows
 * straight from dialogView and report "n/total" progress. When the result arrives, the progress
 * dialog is closed and the DoneListener, if set, is called.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import java.io.IOException;
import java.util.ArrayList;

import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.ProductRepository;
import app.license.RecordStatus;
import app.util3.AppLog;
import app.util3.AsyncTaskRunner;
import app.util3.ViewUtils;

/**
 * Holds dialog state shared between the UI-thread listeners and the background save: the inflated
 * view, the chosen data type and the progress dialog.
 */
public class AddAttributeDialog {

	Activity activity;
	View dialogView;
	ProgressDialog progressDialog;
	/**
	 * The value 2 saves for customers and 5 for products; the background switch saves nothing for
	 * any other value. The constructor always replaces this initial 5.
	 */
	int targetType = 5;
	long catalogId;
	ArrayList<AttrLkVlObject> lookupValues = new ArrayList<>();
	/**
	 * Either "Text" or "Lookup", set by the spinner listener on the UI thread and read later by
	 * the save methods on the background thread.
	 */
	String dataType = "Text";
	public AddAttributeDialog(Activity activity, int targetType, long catId)
	{
		this.activity = activity;
		this.catalogId = catId;
		this.targetType = targetType;
	}
	
	public void show()
	{
		// For products, a negative catalogId is refused with a toast before any dialog is built,
		// so nothing is saved.
		if (targetType == 5 && catalogId < 0)
		{
			Toast.makeText(activity, activity.getString(R.string.cannot_add_attribute_for_system_category), Toast.LENGTH_LONG).show();
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_add_attribute,null);
		ViewUtils.setMinimumSize(dialogView);
		
		builder.setView(dialogView);
		
		TextView title = new TextView(activity);
    	title.setText(R.string.catalog_add_attribute);
    	title.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
    	title.setPadding(10, 10, 10, 10);
    	title.setGravity(Gravity.CENTER);
    	title.setTextColor(activity.getResources().getColor(R.color.white));
    	title.setTextSize(25);
    	builder.setCustomTitle(title);

		// The cancel listener does nothing itself; AlertDialog dismisses on its own for
		// builder-set buttons.
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		
		Spinner attrType = dialogView.findViewById(R.id.dialog_add_attribute_attributeType);
		attrType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position 0 switches to text and hides the lookup area, while position 1 empties
				// the table and clicks the add button once, so the list starts with exactly one
				// blank row. Any other position leaves dataType unchanged.
				if (arg2 == 0)
				{
					lookupValues.clear();
					dataType = "Text";
					dialogView.findViewById(R.id.dialog_add_attribute_scrollLookupAttr).setVisibility(View.GONE);
				}
				else if (arg2 == 1) //Lookup Attribute
				{
					dataType = "Lookup";
					dialogView.findViewById(R.id.dialog_add_attribute_scrollLookupAttr).setVisibility(View.VISIBLE);
					TableLayout lattv = dialogView.findViewById(R.id.dialog_add_attribute_tableLookupAttr);
					lattv.removeAllViews();
					dialogView.findViewById(R.id.dialog_add_attribute_btnAddLkAttributeValue).setOnClickListener(addValueClickListener);
					dialogView.findViewById(R.id.dialog_add_attribute_btnAddLkAttributeValue).performClick();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// The listener is null here and replaced in onShow because a builder-set listener always
		// dismisses the dialog. Replacing the button's own listener lets the validation returns
		// below keep the dialog open, and the button only exists once the dialog is shown.
		builder.setPositiveButton(R.string.ok, null);

		final AlertDialog confirmDialog = builder.create();
		confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				AlertDialog a = (AlertDialog)dialog;
				Button x = a.getButton(AlertDialog.BUTTON_POSITIVE);
				x.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							EditText eTxt = dialogView.findViewById(R.id.dialog_add_catalog_attributeName);
							String attrName = eTxt.getText().toString().trim();
							if (attrName.equals(""))
							{
								Toast.makeText(activity, R.string.attribute_name_cannot_be_blanked, Toast.LENGTH_LONG).show();
								return;
							}
							// A row counts as filled when its text is non-empty without trimming,
							// so a row of spaces passes. The scan runs for both types, but only
							// Lookup enforces it.
							TableLayout lattv = dialogView.findViewById(R.id.dialog_add_attribute_tableLookupAttr);
							int itemCount2 = lattv.getChildCount();
							boolean hasValue = false;
							if (itemCount2 > 0)
							{
								for (int i=0;i<itemCount2;i++) {
									TableRow row = (TableRow)lattv.getChildAt(i);
									EditText editTxt = (EditText)row.getChildAt(0);
									String value = editTxt.getText().toString();
									if (!value.equals("")) {
										hasValue = true;
										break;
									}
								}
							}
							if (dataType.equals("Lookup") && hasValue == false)
							{
								Toast.makeText(activity, R.string.choice_item_cannot_be_blank, Toast.LENGTH_LONG).show();
								return;
							}
							Resources resources = activity.getResources();
							// progressString is used as a format string with two arguments:
							// progress[0], which both save methods pass as "", and progress[1], a
							// "done/total" count.
							final String progressString = activity.getText(R.string.progressing_attribute).toString();
							final String finalString = resources.getString(R.string.processing_please_wait);
							progressDialog = ProgressDialog.show(activity, resources.getString(R.string.processing_please_wait), "");
							AsyncTaskRunner<Void, String, Void> asyncTaskRunner = new AsyncTaskRunner<>();

							asyncTaskRunner.setBackgroundAction(new AsyncTaskRunner.BackgroundAction<Void, String, Void>() {
								@Override
								public Void run(Activity activity, AsyncTaskRunner<Void, String, Void> taskRunner, Void... params) {
									// Any targetType other than 2 or 5 falls through, and the task
									// finishes without writing anything.
									switch (targetType)
									{
										case 2:
											saveForCustomers(taskRunner);
											break;
										case 5:
											saveForProducts(taskRunner);
											break;
									}
									return null;
								}
							});

							asyncTaskRunner.setProgressCallback(new AsyncTaskRunner.ProgressCallback<String>() {
								@Override
								public void onProgress(Activity activity, String... progress) {
									try {
										// The local copy is checked so that progress arriving
										// before the dialog exists or after it has closed is
										// ignored; a failing format is only logged.
										ProgressDialog pd = progressDialog;
										if (pd != null && pd.isShowing()) {
											String msg = String.format(progressString, progress[0], progress[1]);
											progressDialog.setMessage(msg);
										}
									} catch (Exception e) {
										AppLog.debug(e);
									}
								}
							});

							asyncTaskRunner.setResultCallback(new AsyncTaskRunner.ResultCallback<Void>() {
								@Override
								public void onResult(Activity activity, Void result) {
									// The progress dialog is closed before the listener is called,
									// so the listener sees the UI without it.
									ProgressDialog pd = progressDialog;
									if (pd != null && pd.isShowing()) {
										progressDialog.dismiss();
									}

									if (doneListener != null) {
										try {
											doneListener.onDone();
										} catch (Exception e) {
											AppLog.error(e);
										}
									}
								}
							});

							asyncTaskRunner.execute();

							// The input dialog closes right after the task starts, but the save
							// methods still read its EditTexts and table through the dialogView
							// field.
							confirmDialog.dismiss();
						} catch (Exception e) {
							AppLog.error(e);
						}
					}
					
				});
			}
			
		});

		confirmDialog.show();
	}

	/**
	 * Each click appends one row whose child 0 is an EditText stretched by weight 1 and whose
	 * child 1 is a minus button. The validation and both save methods cast child 0 to EditText, so
	 * the order within a row matters.
	 */
	OnClickListener addValueClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			TableLayout lattv = dialogView.findViewById(R.id.dialog_add_attribute_tableLookupAttr);
			TableLayout.LayoutParams rlp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
			TableRow tr = new TableRow(activity);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
			TableRow.LayoutParams lp2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			EditText editTxt = new EditText(activity);
			editTxt.setLayoutParams(lp);
			tr.addView(editTxt);
			ImageButtonWithTip btn = new ImageButtonWithTip(activity);
			btn.setLayoutParams(lp2);
			btn.setImageResource(R.drawable.ic_minus_24);
			btn.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
			btn.setBackgroundResource(R.color.white);
			btn.setTip(activity.getResources().getString(R.string.delete));
			tr.addView(btn);
			lattv.addView(tr,rlp);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TableLayout lattv = dialogView.findViewById(R.id.dialog_add_attribute_tableLookupAttr);
					TableRow row = (TableRow) v.getParent();
					lattv.removeView(row);
					// Removing the last row shows a toast and adds a fresh blank row, so the
					// lookup list on screen never becomes empty.
					if (lattv.getChildCount() <= 0) {
						Toast.makeText(activity, R.string.choice_values_has_at_least_one_item, Toast.LENGTH_LONG).show();
						dialogView.findViewById(R.id.dialog_add_attribute_btnAddLkAttributeValue).performClick();
					}
				}
			});
		}
	};

	/**
	 * Inserts the product attribute, its lookup entries if rows exist, one catalog-level value and
	 * then one value per product of the catalog. Any exception is logged and not rethrown, and
	 * records inserted before it remain.
	 */
	private void saveForProducts(AsyncTaskRunner<Void, String, Void> asyncTaskRunner) {
		GenericDao attrDao;
		try {
			attrDao = AttributeDaoFactory.create(activity);
			AttributeObject att = new AttributeObject();
			att.DataType = dataType;
			att.DfValue = "";
			att.IsRequired = 0;
			att.Level = 1;
			att.Printable = 0;
			att.status = 1;
			att.Type = 5;
			boolean isText = false;
			if (att.DataType.equals("Text"))
				isText = true;
			else if (att.DataType.equals("Lookup"))
				;

			EditText eTxt = dialogView.findViewById(R.id.dialog_add_catalog_attributeName);
			att.Name = eTxt.getText().toString().trim();

			long attId = attrDao.insert(att);

			ArrayList<ProductObject> prods = ProductRepository.getInstance().getAllByCatalog(catalogId);

			GenericDao attrVlDao = AttrVlDaoFactory.create(activity);
			GenericDao attrLkDao = AttrLkDaoFactory.create(activity);
			GenericDao attrLkVlDao = AttrLkVlDaoFactory.create(activity);

			//Step 1 save attribute attribute value

			long lk = -1;
			long firstValueLk = -1;
			AttrVlObject av = null;
			AttrLkVlObject dv = null;
			boolean v = false;

			TableLayout lattv = dialogView.findViewById(R.id.dialog_add_attribute_tableLookupAttr);
			int itemCount = lattv.getChildCount();
			// Whenever the table has rows, a blank entry with SelectValue "" is inserted first,
			// and its id is kept in lk.
			if (itemCount > 0)
			{
				AttrLkObject lk0 = new AttrLkObject();
				lk0.AttrId = attId;
				lk0.IsDefault = 0;
				lk0.SelectValue = "";
				lk0.status = RecordStatus.NEW;
				lk = attrLkDao.insert(lk0);
				lk0.LkId = lk;
			}

			for (int i=0;i<itemCount;i++)
			{
				AttrLkObject lk00 = new AttrLkObject();
				lk00.AttrId = attId;
				lk00.IsDefault = 0;
				TableRow row = (TableRow)lattv.getChildAt(i);
				EditText editTxt = (EditText)row.getChildAt(0);
				String value = editTxt.getText().toString();

				lk00.SelectValue = value;
				lk00.status = RecordStatus.NEW;
				// Empty rows are skipped. The first saved value sets v and stores its id in
				// firstValueLk; for example, rows "Red", "", "Blue" insert the blank entry, Red
				// and Blue, and firstValueLk holds Red's id.
				if (value.equals("")) continue;
				long lkId = attrLkDao.insert(lk00);
				lk00.LkId = lkId;
				if (!v)
				{
					v = true;
					firstValueLk = lkId;
				}
			}
			
			// the catalog points to the first entered value, the products to the blank entry
			if (isText)
			{
				av = new AttrVlObject();
				av.AttrId = attId;
				av.ElementId = catalogId;
				av.IsProd = 0;
				av.status = RecordStatus.NEW;
				av.Value = "";
				attrVlDao.insert(av);
			}
			else if (!isText && v) {
				dv = new AttrLkVlObject();
				dv.ElementId = catalogId;
				dv.IsProd = 0;
				dv.LkId = firstValueLk;
				dv.status = RecordStatus.NEW;
				attrLkVlDao.insert(dv);
			}

			//Step 2 save product attribute value

			long saved = 0, total = prods.size();
			// Progress is reported on every 50th product and on the last one. With 120 products
			// that gives 50/120, 100/120 and 120/120; with no products nothing is reported.
			for (ProductObject p : prods) {
				saved ++;
				if (saved % 50 == 0 || saved >= total)
					asyncTaskRunner.reportProgress(new String[]{"", saved + "/" + total});

				if (isText) {
					av = new AttrVlObject();
					av.AttrId = attId;
					av.ElementId = p.ProdId;
					av.IsProd = 1;
					av.status = RecordStatus.NEW;
					av.Value = "";
					attrVlDao.insert(av);
				}
				else if (!isText && v) {
					dv = new AttrLkVlObject();
					dv.ElementId = p.ProdId;
					dv.IsProd = 1;
					dv.LkId = lk;
					dv.status = RecordStatus.NEW;
					attrLkVlDao.insert(dv);
				}
			}

		} catch (Exception e) {
			AppLog.error(e);
		}
	}

	/**
	 * Works like saveForProducts, with these differences: lookup entries are written only for the
	 * lookup type, every value row has IsProd 0, and customers are read in pages of 500. Only the
	 * listed exceptions are caught and logged, so other runtime exceptions leave this method.
	 */
	private void saveForCustomers(AsyncTaskRunner<Void, String, Void> asyncTaskRunner) {
		GenericDao attrDao;
		GenericDao attrVlDao;
		attrDao = AttributeDaoFactory.create(activity);
		attrVlDao = AttrVlDaoFactory.create(activity);
		AttributeObject att = new AttributeObject();
		att.DataType = dataType;
		att.DfValue = "";
		att.IsRequired = 0;
		att.Level = 1;
		att.Printable = 0;
		att.status = 1;
		att.Type = 2;
		boolean isText = false;
		if (att.DataType.equals("Text"))
			isText = true;
		else if (att.DataType.equals("Lookup"))
			;

		EditText eTxt = dialogView.findViewById(R.id.dialog_add_catalog_attributeName);
		att.Name = eTxt.getText().toString().trim();
		try {
			long attId = attrDao.insert(att);
			QueryDao customerDao = CustomerDaoProvider.getInstance(activity);
			GenericDao customerAttrValDao = AttrLkVlDaoFactory.create(activity);

			// The count from count() is used only as the denominator in the progress text.
			long total = customerDao.count();
			long count = 0;
			long lk = -1;
			AttrVlObject av = null;
			AttrLkVlObject dv = null;
			boolean v = false;

			if (!isText) {
				GenericDao attrLkDao;
				attrLkDao = AttrLkDaoFactory.create(activity);
				TableLayout lattv = dialogView.findViewById(R.id.dialog_add_attribute_tableLookupAttr);
				int itemCount = lattv.getChildCount();
				if (itemCount > 0) {
					AttrLkObject lk0 = new AttrLkObject();
					lk0.AttrId = attId;
					lk0.IsDefault = 0;
					lk0.SelectValue = "";
					lk0.status = RecordStatus.NEW;
					lk = attrLkDao.insert(lk0);
					lk0.LkId = lk;
				}
				// For customers, v only records that at least one non-empty value was saved, which
				// gates the lookup value rows below.
				for (int i = 0; i < itemCount; i++) {
					AttrLkObject lk00 = new AttrLkObject();
					lk00.AttrId = attId;
					lk00.IsDefault = 0;
					TableRow row = (TableRow) lattv.getChildAt(i);
					EditText editTxt = (EditText) row.getChildAt(0);
					String value = editTxt.getText().toString();

					lk00.SelectValue = value;
					lk00.status = RecordStatus.NEW;
					if (value.equals("")) continue;
					long lkId = attrLkDao.insert(lk00);
					lk00.LkId = lkId;
					if (!v) {
						v = true;
					}
				}
			}

			// the attribute's own value row (ElementId catalogId, 0 for customers), as saveForProducts
			// writes the catalog's: CustomerAttributeFragment lists these
			if (isText) {
				av = new AttrVlObject();
				av.AttrId = attId;
				av.ElementId = catalogId;
				av.IsProd = 0;
				av.status = RecordStatus.NEW;
				av.Value = "";
				attrVlDao.insert(av);
			}
			else if (v) {
				dv = new AttrLkVlObject();
				dv.ElementId = catalogId;
				dv.IsProd = 0;
				dv.LkId = lk;
				dv.status = RecordStatus.NEW;
				customerAttrValDao.insert(dv);
			}

			//Step 2 save customer attribute values, the customers point to the blank entry
			int startIndex = 0, pageSize = 500;
			// Pages are fetched from startIndex in steps of 500 until a page comes back null or
			// empty. For 1200 customers, the pages at 0, 500 and 1000 hold 500, 500 and 200 rows,
			// and the empty page at 1500 ends the loop.
			while (1==1) {
				ArrayList<CustomerObject> customers = customerDao.getAllWithLimitation(startIndex, pageSize);
				if (customers == null || customers.size() == 0) {
					break;
				}

				// position within the current page
				count = 0;
				for (CustomerObject cust : customers) {
					count++;
					if (isText) {
						av = new AttrVlObject();
						av.AttrId = attId;
						av.ElementId = cust.CustId;
						av.IsProd = 0;
						av.status = RecordStatus.NEW;
						av.Value = "";
						attrVlDao.insert(av);
					}
					else if (!isText && v) {
						dv = new AttrLkVlObject();
						dv.ElementId = cust.CustId;
						dv.IsProd = 0;
						dv.LkId = lk;
						dv.status = RecordStatus.NEW;
						customerAttrValDao.insert(dv);
					}

					// Progress is reported after every customer, with startIndex plus the position
					// in the page giving the overall number. For example, the third customer of
					// the second page reports 503/1200.
					asyncTaskRunner.reportProgress(new String[]{"", (startIndex + count) + "/" + total});
				}
				startIndex += pageSize;
			}
		} catch (IllegalArgumentException | NoSuchFieldException | IllegalAccessException | IOException e) {
			AppLog.error("minishop", e.getMessage(), e);
		}
	}

	/**
	 * When no listener is set, the result callback only closes the progress dialog.
	 */
	DoneListener doneListener = null;
	public void setDoneListener(DoneListener listener)
	{
		doneListener = listener;
	}
	
	/**
	 * Called from the task's result callback after the progress dialog is dismissed; exceptions it
	 * throws are logged.
	 */
	public interface DoneListener
	{
		void onDone();
	}
}
