/*
 * Runs the customer screen: a list of customers fetched in pages of 100, plus three tabs for the
 * chosen customer's details, custom attributes and debt history. The list query depends on
 * searchMode and searchText, which the two search handlers set. Scrolling to the bottom while idle
 * appends the next page through loadNextPage, using the same mode and text. A customer becomes
 * current through handleId, which loads it and clicks the detail button to fill the fields; losing
 * focus on a detail field writes that one column back to the database. The barcode flow caches the
 * customer id so that onActivityResult can store the scanned code and onResume can reselect the
 * same customer.
 */
package com.velberio.minishop;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.adapter.SelectableRowAdapter;
import com.velberio.minishop.dao.localdb.CacheDAO;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;

import app.report.view.AttributeLookupDialog;

import app.addcustomer.AddCustomerDialog;

import app.dialog2.AddAttributeDialog;
import app.dialog2.AddPaymentDialog;
import app.dialog2.PaymentDetailDialog;
import app.dialog2.PurchaseReceiptDialog;

import app.printer.PrinterUtils;

import app.license.RecordStatus;

import app.util3.ApiErrorCode;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;

import app.dao.AttrLkDao;
import app.dao.AttributeDao;
import app.dao.CustomerDao;
import app.dao.GenericDao;

import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.DebtTrackDaoProvider;
import app.dao.factory.CacheDaoFactory;
import app.dao.factory.ViewCustomAttributeDaoFactory;

import java.util.ArrayList;

public class Customer extends BaseMinishopActivity {

	/**
	 * Null means no customer is chosen; handleId sets it, clearDetailFields clears it, and most
	 * tab and detail handlers return or show a toast while it is null.
	 */
	private CustomerObject selectedCustomer;
	private AttributeDao attributeDao;
	private CustomerDao customerDao;
	/**
	 * Both panel views are looked up in initViews, which runs from onPostCreate, so showTab checks
	 * them for null in case it runs earlier.
	 */
	private View additionInfoView;
	private View historyTabView;
	/**
	 * Replaced with a new adapter on every full reload or new search; loadNextPage appends to
	 * whichever adapter is current at the time.
	 */
	private SelectableRowAdapter<CustomerObject> customerAdapter;

	private boolean additionInfoShown = false;
	private boolean	historyShown = false;
	/**
	 * 0 lists all customers, 1 searches by code or phone, 2 searches by name; loadNextPage uses it
	 * to pick the matching paged query.
	 */
	private int searchMode = 0;
	/**
	 * Count of extra pages loaded after the first, so the next fetch starts at offset pageIndex *
	 * 100.
	 */
	private int pageIndex = 0;
	/**
	 * Cleared once a fetch returns fewer than 100 rows, or when a first search page is not full;
	 * loadNextPage queries nothing while it is false.
	 */
	private boolean hasMorePages = true;
	/**
	 * Last non-empty search text, reused unchanged by loadNextPage for later pages of the same
	 * search.
	 */
	private String searchText;
	
	private ArrayList<CustomerObject> customers = new ArrayList<CustomerObject>();
	/**
	 * Filled in btnShowAdditionInformationOnClick and used only to check whether any attributes of
	 * that type exist.
	 */
	private ArrayList<AttributeObject> attributes = new ArrayList<AttributeObject>();
	private boolean editMode = false;
	/**
	 * Set when a history row is clicked, so that the receipt dialog's print button can read its
	 * TrackId later.
	 */
	DebtTrackObject selectedDebtTrack = null;

	/**
	 * Fetches the first 100 customers with no filter, resets paging to mode 0 and binds a new
	 * adapter, which drops any search or appended pages. If the fetch throws a reflection error,
	 * the error is logged and the list and paging fields stay unchanged.
	 */
	private void reloadCustomerList()
			throws IllegalArgumentException, NoSuchFieldException {
		try {
			customers = customerDao.getAllTextAndId(0, 100);
			pageIndex = 0;
			searchMode = 0;
			hasMorePages = true;
			customerAdapter = new SelectableRowAdapter<CustomerObject>(this, customers);
			ListView customerlist = findViewById(R.id.customer_lvLeftPanel);
			customerlist.setAdapter(customerAdapter);
			
		} catch (IllegalAccessException e) {
			AppLog.verbose("minishop", e.getMessage(), e);
		} catch (InstantiationException e) {
			AppLog.verbose("minishop", e.getMessage(), e);
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// result of the barcode scan started from BarCodeOnClick
		case startup.ActivityResultParser.REQUEST_CODE:
			// A cancelled scan leaves the stored code untouched.
			if (resultCode == RESULT_CANCELED)
				break;
			
			// The id was cached by BarCodeOnClick; with no cached id there is no customer to
			// attach the code to.
			Long customerId = CacheDAO.getLong(this, "minishop.Customer.CustomerId");
			if (customerId==null)
				return;
			String code = scanner.ActivityResultParser.parse(requestCode, resultCode, intent).getContents();	
			// Stores the scanned text as the Code column of that customer. Android calls
			// onActivityResult just before onResume, so the reload in onResume already sees the
			// new code.
			CustomerDaoProvider.getInstance(this).updateField(customerId, "Code", code);
			
		break;
		}
	}
	/**
	 * Marks one of the three tab buttons as selected and shows the panel whose view id is passed,
	 * hiding the other two. Any other id does nothing. The isShown checks skip visibility changes
	 * that are not needed.
	 */
	private void showTab(int id)
	{
		switch (id) {
		case R.id.customer_stubAdditionInfo:

			findViewById(R.id.customer_btnShowDetail).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
			findViewById(R.id.customer_btnShowAdditionInfor).setBackgroundResource(R.drawable.background_button_tab_item_selected);
			findViewById(R.id.customer_btnShowHistoryDebt).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
			
			if(additionInfoView != null && !additionInfoView.isShown())
				additionInfoView.setVisibility(View.VISIBLE);
			if(historyTabView != null && historyTabView.isShown())
				historyTabView.setVisibility(View.GONE);

			findViewById(R.id.customer_informationDetailTab).setVisibility(View.GONE);
			break;
			
		case R.id.customer_layoutHistoryTab:
			
			findViewById(R.id.customer_btnShowDetail).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
			findViewById(R.id.customer_btnShowAdditionInfor).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
			findViewById(R.id.customer_btnShowHistoryDebt).setBackgroundResource(R.drawable.background_button_tab_item_selected);
			
			if(additionInfoView != null && additionInfoView.isShown())
				additionInfoView.setVisibility(View.GONE);
			if(historyTabView != null && !historyTabView.isShown())
				historyTabView.setVisibility(View.VISIBLE);
			
			findViewById(R.id.customer_informationDetailTab).setVisibility(View.GONE);
			
			break;
		case R.id.customer_informationDetailTab:
			
			findViewById(R.id.customer_btnShowDetail).setBackgroundResource(R.drawable.background_button_tab_item_selected);
			findViewById(R.id.customer_btnShowAdditionInfor).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
			findViewById(R.id.customer_btnShowHistoryDebt).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
			// Only this branch shows the detail panel itself; the other two branches hide it.
			findViewById(id).setVisibility(View.VISIBLE);
			
			if(additionInfoView != null && additionInfoView.isShown())
				additionInfoView.setVisibility(View.GONE);
			if(historyTabView != null && historyTabView.isShown())
				historyTabView.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, so this order is required.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView( R.layout.activity_customer);
		
		try {
			attributeDao  =  AttributeDaoFactory.create(this);
			customerDao  = CustomerDaoProvider.getInstance(this);
			// The first page is loaded here but bound to the list only in initViews, which runs
			// later from onPostCreate.
			customers = customerDao.getAllTextAndId(0, 100);
			
			EditText searchCustomerCode = findViewById(R.id.customer_txtSearchCustomerCode);
			searchCustomerCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// IME actions can arrive with a null KeyEvent, so the null check guards the
					// Enter-key test. Either the search action or Enter clicks the matching search
					// button, so the keyboard and the button run the same handler.
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| event != null
							&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					{
						findViewById(R.id.customer_btnSearchCustCode).performClick();
					}
					// Returning false leaves the event to the default editor handling as well.
					return false;
				}
			});
			EditText searchCustomerName = findViewById(R.id.customer_txtSearchCustomerName);
			searchCustomerName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| event != null
							&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					{
						findViewById(R.id.customer_btnSearchCustName).performClick();
					}
					return false;
				}
			});
		} catch (Exception E)
		{
			// Any failure while setting up is only logged; the activity stays open with whatever
			// was assigned before the failure.
			AppLog.error(E);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.customer, menu);
		return true;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// onPostCreate runs after onCreate has finished, so the layout and the first page of
		// customers already exist when initViews binds them.
		super.onPostCreate(savedInstanceState);
		initViews();
	}

	/**
	 * Besides emptying the fields, drops the selection so the focus listeners stop writing to a
	 * customer that is no longer shown.
	 */
	private void clearDetailFields()
	{
		((EditText)findViewById(R.id.customer_txtFullName)).setText("");
		((EditText)findViewById(R.id.customer_txtEmail)).setText("");
		((EditText)findViewById(R.id.customer_txtPhone)).setText("");
		((EditText)findViewById(R.id.customer_txtAddress)).setText("");
		((EditText)findViewById(R.id.customer_txtCode)).setText("");
		selectedCustomer = null;
	}
	

	protected void initViews() {

		additionInfoView = findViewById(R.id.customer_stubAdditionInfo);
		historyTabView = findViewById(R.id.customer_layoutHistoryTab);
		
		// Builds the first adapter over the page loaded in onCreate; reloads and searches later
		// replace it.
		customerAdapter = new SelectableRowAdapter<CustomerObject>(this, customers);
		ListView customerlist = findViewById(R.id.customer_lvLeftPanel);
		customerlist.setAdapter(customerAdapter);

		customerlist.setOnScrollListener(new AbsListView.OnScrollListener() {

	        int visibleItemCount;
	        int firstVisibleItem;
	        int scrollState;
	        boolean loading = false;
	        boolean atEnd = false;
	        
			// Loads one more page only when the list has stopped scrolling, something is visible
			// and the last onScroll reached the end. atEnd is cleared first, so staying at the
			// bottom loads nothing more until onScroll reports the end again.
			private void checkLoadMore() throws IllegalArgumentException, NoSuchFieldException {
		        if (visibleItemCount>0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		        {
		            if (!loading && atEnd == true)
		            {
		            	loading = true;
		            	atEnd = false;
		            	loadNextPage();
		            }
		            loading = false;
		        }
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
	            this.visibleItemCount = visibleItemCount;
	            this.firstVisibleItem = firstVisibleItem;
	            // Example: 100 items, first visible index 90 and 10 visible gives 90 + 10 = 100,
	            // so the end is reached.
	            if(firstVisibleItem + visibleItemCount == totalItemCount)
            		atEnd = true;
	            
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
	            // The new state is stored before the check, because checkLoadMore reads the field
	            // rather than the parameter.
	            this.scrollState = scrollState;				
	            try {
	            	checkLoadMore();
				} catch (IllegalArgumentException e) {
					AppLog.error(e);
				} catch (NoSuchFieldException e) {
					AppLog.error(e);
				}
			}
		});

		((EditText)findViewById(R.id.customer_txtFullName)).setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The field is saved only when it loses focus; setting its text from code does not
				// call this listener.
				if (!hasFocus)
				{
					if (selectedCustomer != null) {
						// The in-memory customer and the list row text change only when the update
						// reports at least one changed row. Name is the only field that is also
						// shown in the list.
						if (customerDao.updateField(selectedCustomer.CustId, "Name", ((TextView)v).getText().toString()) > 0)
						{
							selectedCustomer.Name = ((TextView)v).getText().toString();
							customerAdapter.updateTextById(selectedCustomer.CustId, ((TextView)v).getText().toString());
						}
					}
				}
			}
		});


		((EditText)findViewById(R.id.customer_txtPhone)).setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
				{
					if (selectedCustomer != null) {
						if (customerDao.updateField(selectedCustomer.CustId, "Phone", ((TextView)v).getText().toString()) > 0)
							selectedCustomer.Phone = ((TextView)v).getText().toString();
					}
				}
			}
		});

		((EditText)findViewById(R.id.customer_txtAddress)).setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
				{
					if (selectedCustomer != null) {
						if (customerDao.updateField(selectedCustomer.CustId, "Address", ((TextView)v).getText().toString()) > 0)
							selectedCustomer.Address = ((TextView)v).getText().toString();
					}
				}
			}
		});

		((EditText)findViewById(R.id.customer_txtEmail)).setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
				{
					if (selectedCustomer != null) {
						if (customerDao.updateField(selectedCustomer.CustId, "Email", ((TextView)v).getText().toString()) > 0)
							selectedCustomer.Email = ((TextView)v).getText().toString();
					}
				}
			}
		});

		((EditText)findViewById(R.id.customer_txtCode)).setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
				{
					if (selectedCustomer != null) {
						if (customerDao.updateField(selectedCustomer.CustId, "Code", ((TextView)v).getText().toString()) > 0)
							selectedCustomer.Code = ((TextView)v).getText().toString();
					}
				}
			}
		});
		

	}
	View.OnClickListener deleteAttributeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each attribute row is tagged with its CustomAttributeObject, and the button is a
			// direct child of that row, so its parent's tag identifies the attribute.
			CustomAttributeObject o = (CustomAttributeObject) ((TableRow)v.getParent()).getTag();
			AttributeDao d  = AttributeDaoFactory.create(Customer.this);
			// Deletes through the attribute DAO by AttrId, then rebuilds the table so the row
			// disappears.
			d.permanentDelete(o.AttrId);
			loadAdditionalInfo();
		}
	};
	
	/**
	 * Rebuilds the attribute table for the selected customer, one row per attribute: name, value,
	 * then a delete button. Each row is tagged with its object, which the row listeners and
	 * btnUpdateAttributeOnClick read back. With no selected customer, the CustId access throws and
	 * the catch only logs, leaving the table empty because it was cleared first.
	 */
	private void loadAdditionalInfo()
	{
		try {
			TableLayout additionInfo = findViewById(R.id.customer_tblAdditionalInfo);
			additionInfo.removeAllViews();
			ArrayList<CustomAttributeObject> objs = ViewCustomAttributeDaoFactory.create(this).getCustomerAttributes(selectedCustomer.CustId);
			AttrLkDaoFactory.create(this);
			for(CustomAttributeObject o:objs)
			{
				TableRow row = new TableRow(this);
				TextView attrName = new TextView(this);
				attrName.setText(o.AttrName);
				row.addView(attrName, new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT,1));
				row.setTag(o);
				
				// DataType is matched without regard to case. A type other than text or lookup
				// gets a row with just the name and the delete button.
				if (o.DataType.equalsIgnoreCase("text"))
				{
					// The value view must be child 1 of the row, because btnUpdateAttributeOnClick
					// reads the text to save from that position.
					EditText attrValue = new EditText(this);
					attrValue.setText(o.AttrValue);
					row.addView(attrValue, new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT,1));
				} else if (o.DataType.equalsIgnoreCase("lookup"))
				{
					TextView attrValue = new TextView(this);
					attrValue.setText(o.AttrValue);
					attrValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse, 0, 0, 0);
					attrValue.setGravity(Gravity.CENTER_VERTICAL);
					attrValue.setTextAppearance(this, android.R.style.TextAppearance_Medium);
					row.addView(attrValue, new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT,1));
					attrValue.setOnClickListener( new ImageView.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								// The row tag is read again at click time rather than captured, so
								// each row's own attribute is used.
								CustomAttributeObject o = (CustomAttributeObject)((TableRow)v.getParent()).getTag();
								
								AttrLkDao d = AttrLkDaoFactory.create(myApp.getContext());
								Resources r = myApp.getResources();
								String message = r.getString(R.string.select_a_value_for_attribute);
								ArrayList objs = d.getAllByAttrId(o.AttrId);
								// An attribute with no lookup values opens no dialog.
								if (objs.size() <=0) return;
								// The current LkId is passed so the dialog can mark it, and the
								// clicked view is passed back to the callback so it can find its
								// row.
								AttributeLookupDialog dialog = new AttributeLookupDialog(myApp.getActivity(), message + " " + o.AttrName, objs, o.LkId,v );
								dialog.setListener(new AttributeLookupDialog.OnItemSelectedListener() {
									
									@Override
									public void onItemSelected(AbstractModel obj, View attrLkValTextView) {
										TextView tv = (TextView)attrLkValTextView;
										TableRow tr = (TableRow)tv.getParent();
										CustomAttributeObject o = (CustomAttributeObject)tr.getTag();
										// Changes only the in-memory LkId and the shown text;
										// nothing is saved until the update button is pressed.
										o.LkId = obj.getId();
										tv.setText(obj.getText());
									}
								});
								dialog.show();
							} catch (Exception e)
							{
								AppLog.verbose("Dropdown", "Cannot Expand Dropdown for attr", e);
							}
						}
					});
				}
				
				// Added last so that the value view keeps index 1.
				AnimationImageButton deleteAttribute = new AnimationImageButton(this);
				deleteAttribute.setImageResource(R.drawable.ic_minus_32);
				
				deleteAttribute.setOnClickListener(deleteAttributeListener);
				row.addView(deleteAttribute, new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				additionInfo.addView(row, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
		catch (Exception E)
		{
			AppLog.verbose("err", E.getMessage(), E);
		}

	}
	/**
	 * Fetches the page after the current one for the active searchMode and appends it to the
	 * current adapter. pageIndex is increased before the offset is computed, so the first call
	 * after a reset reads rows 100 to 199.
	 */
	private void loadNextPage() throws IllegalArgumentException, NoSuchFieldException {
		pageIndex++;
		
		if (hasMorePages)
		{
			// The toast is shown before the query, which runs on the calling thread.
			Toast.makeText(this, R.string.loading, Toast.LENGTH_SHORT).show();
			CustomerDao customerDao  = CustomerDaoProvider.getInstance(this);
			ArrayList<CustomerObject> theNextList = null;
			try {
				switch (searchMode) {
				case 0:
					// Page n starts at offset n*100, so page 1 asks for 100 rows from offset
					// 100 and page 2 for 100 rows from offset 200.
					theNextList = customerDao.getAllTextAndId(pageIndex * 100, 100);
					customerAdapter.addAll(theNextList);
					customerAdapter.notifyDataSetChanged();
					break;
				case 1:
					theNextList= customerDao.getCustomersByCodeOrPhone(searchText, pageIndex * 100, 100);
					customerAdapter.addAll(theNextList);
					customerAdapter.notifyDataSetChanged();
					break;
				case 2:
					theNextList = customerDao.getCustomerByName(searchText, pageIndex * 100, 100);
					customerAdapter.addAll(theNextList);
					customerAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}	
				
				// A short page marks the end: for example, 37 rows back means nothing more is
				// fetched after this.
				if (theNextList.size() < 100)
					hasMorePages = false;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				
			} catch (InstantiationException e) {

				e.printStackTrace();
			}
		}
	}
	/**
	 * Binds a new adapter over the current customers, discarding any pages appended to the old
	 * one.
	 */
	private void resetAdapter() throws IllegalAccessException {
		customerAdapter = new SelectableRowAdapter<CustomerObject>(this, customers);
		ListView customerlist = findViewById(R.id.customer_lvLeftPanel);
		customerlist.setAdapter(customerAdapter);
	}

	/**
	 * Searches by code or phone. Paging is reset first, then text that does not parse as a whole
	 * number returns without touching the list. The check uses the untrimmed text, so a value with
	 * spaces around it also returns early. Example: 0912 runs the search, AB12 does not.
	 */
	public void SearchCustomerID(View v) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException, InstantiationException {
		pageIndex = 0;
		hasMorePages = true;
		
		EditText search = findViewById(R.id.customer_txtSearchCustomerCode);
		if (!search.getText().toString().isEmpty())
		{
			try {
				Long.parseLong(search.getText().toString());
			} catch (NumberFormatException e) {
				return;
			}
			customers = customerDao.getCustomersByCodeOrPhone((searchText = search.getText().toString().trim()), 0, 100);
			searchMode = 1;
			resetAdapter();
		}
		else
		{
			// Empty text goes back to the unfiltered list.
			searchMode = 0;
			customers = customerDao.getAllTextAndId(0, 100);
			resetAdapter();
		}
		
		// A full first page of 100 or more may have more behind it; anything shorter means there
		// are no further pages.
		if (customers != null && customers.size() >= 100)
		{
			hasMorePages = true;
		} else
		{
			hasMorePages = false;
		}
	}

	/**
	 * Same flow as SearchCustomerID but matches by name, with no numeric check and without
	 * trimming the text.
	 */
	public void SearchCustomerName(View v) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException, InstantiationException {
		
		pageIndex = 0;
		hasMorePages = true;
		
		EditText search = findViewById(R.id.customer_txtSearchCustomerName);
		if (!search.getText().toString().isEmpty())
		{
			customers = customerDao.getCustomerByName((searchText = search.getText().toString()), 0, 100);
			searchMode = 2;
			resetAdapter();
		}
		else 
		{
			searchMode = 0;
			customers = customerDao.getAllTextAndId(0, 100);
			resetAdapter();
		}
		if (customers != null && customers.size() >= 100)
		{
			hasMorePages = true;
		} else
		{
			hasMorePages = false;
		}
	}


	/**
	 * After a customer is added, the whole list is reloaded from the first page, which also ends
	 * any active search.
	 */
	public void CreateCust(View v)
	{
		final AddCustomerDialog dialog = new AddCustomerDialog(this);
		dialog.setCustomerAddedListener(new AddCustomerDialog.CustomerAddedListener() {
			
			@Override
			public void onCustomerAdded(DialogInterface dialog, long id) {
				try {
					reloadCustomerList();
				} catch (IllegalArgumentException e) 
				{
					AppLog.error(e);
				} catch (NoSuchFieldException e) 
				{
					AppLog.error(e);
				}
				
			}
		});
		dialog.showDialog();
		
	}

	public void UpdateFavourite(View v)
	{
		if (selectedCustomer != null)
		{
			ImageView favImage = findViewById(R.id.customer_imgFavourite);
			// IsStar 0 becomes 1, and any other value becomes 0. The icon changes only when the
			// update reports a changed row.
			if ( selectedCustomer.IsStar == 0) {
				selectedCustomer.IsStar = 1;
				if ( customerDao.updateField(selectedCustomer.CustId, "IsStar", 1) == 0)
					return; 
				favImage.setImageDrawable( getResources().getDrawable(R.drawable.ic_fav_32));
			}
			else {
				selectedCustomer.IsStar = 0;
				if (customerDao.updateField(selectedCustomer.CustId, "IsStar", 0) == 0)
					return;
				favImage.setImageDrawable( getResources().getDrawable(R.drawable.ic_fv_none));
			}
		}
	}

	
	public void UpdateCustDetailInfor(View v)
	{
		
	}
	
	public void lblDebtTrackingOnClick(View v) {
	}
	
	
	/**
	 * Toggles the history panel: if it is open, the call hides it and returns; if not, it rebuilds
	 * the table like btnShowHistoryOnClick. Here the change column shows Changed as stored and the
	 * rows have no styling or striping.
	 */
	public void lblHistoryOnClick(View v)
	{
		try {

			if (selectedCustomer == null)
			{
				Toast.makeText(this, R.string.customer_have_to_select_a_customer, Toast.LENGTH_SHORT).show();
				return;
			}
			getResources().getDrawable(R.drawable.ic_collapse);
			getResources().getDrawable(R.drawable.ic_expand);
			
			// historyShown is reset by btnShowDetailOnClick, so the first call after showing
			// details always opens the panel.
			if (historyShown == true)
			{
				historyTabView.setVisibility(View.GONE);
				historyShown = false;
				return;
			}
			
			showTab(R.id.customer_layoutHistoryTab);
			historyShown = true;
			TableLayout history = findViewById(R.id.customer_tblHistory);
			history.removeAllViews();
			ArrayList<DebtTrackObject> objs = DebtTrackDaoProvider.get(this).getAllByCustId(selectedCustomer.CustId);
			// With no history entries, the panel is shown but left empty.
			if (objs.size() <= 0) return;
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			String PO = getResources().getString(R.string.customer_TrackingType_PO);
			String PAY = getResources().getString(R.string.customer_TrackingType_Pay);
			for (DebtTrackObject obj : objs)
			{
				TableRow row = new TableRow(this);
				row.setLayoutParams(rowParams);
				history.addView(row);
				row.setTag(obj);
				TextView txtCellId = new TextView(this);
				txtCellId.setLayoutParams(cellParams);
				txtCellId.setText(Long.toString(obj.referenceId));
				row.addView(txtCellId);
				
				TextView  txtCellTime = new TextView(this);
				txtCellTime.setLayoutParams(cellParams);
				txtCellTime.setText(DateUtils.formatUnixSeconds(obj.tstamp));
				row.addView(txtCellTime);

				TextView txtCellType = new TextView(this);
				txtCellType.setLayoutParams(cellParams);
				// Type 1 is labelled as an order; every other type is labelled as a payment.
				if (obj.Type == 1)
					txtCellType.setText(PO);
				else
					txtCellType.setText(PAY);
				row.addView(txtCellType);

				TextView txtOldDebt = new TextView(this);
				txtOldDebt.setLayoutParams(cellParams);
				txtOldDebt.setText(NumberFormatUtils.formatNumber(obj.OldDebt));
				row.addView(txtOldDebt);

				TextView txtTotalCost = new TextView(this);
				txtTotalCost.setLayoutParams(cellParams);
				txtTotalCost.setText(NumberFormatUtils.formatNumber(obj.Changed));
				row.addView(txtTotalCost);

				TextView txtTotalDebt = new TextView(this);
				txtTotalDebt.setLayoutParams(cellParams);
				txtTotalDebt.setText(NumberFormatUtils.formatNumber(obj.NewDebt));
				row.addView(txtTotalDebt);
				row.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The row tag is the DebtTrackObject it shows. Type 1 opens the receipt
						// dialog with close and print buttons, type 2 opens the payment detail,
						// and any other type does nothing.
						selectedDebtTrack = (DebtTrackObject)v.getTag();
						//view entry detail
						switch (selectedDebtTrack.Type) {
						case 1:
							final PurchaseReceiptDialog dialog = new PurchaseReceiptDialog(myApp.getActivity());
							dialog.setNegativeButton(myApp.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							dialog.setPositiveButton(myApp.getResources().getString(R.string.printer_print), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									try {
										PrinterUtils.printDebtTrack(myApp.getContext(), selectedDebtTrack.TrackId);
									} catch (Exception exc)
									{
										AppLog.verbose("minishop", exc.getMessage(), exc);
									}
								}
							});
							
							try {
								// The dialog gets two thirds of the screen width in pixels: for
								// 1080 px, 1080 * 2 / 3 = 720.
								dialog.setTheme(AppSettings.screenWidthPx * 2 / 3);
								dialog.buildReceiptDialog(selectedDebtTrack.TrackId).show();
							} catch (Exception exc)
							{
								AppLog.verbose("minishop", exc.getMessage(), exc);
							}
							break;
						case 2:
							//payment
							final PaymentDetailDialog pdd = new PaymentDetailDialog(myApp.getActivity());
							pdd.showDetail(selectedDebtTrack.TrackId);
							break;
						default:
							break;
						}
						
					}
				});
			}
		} catch (Exception e) {
			AppLog.verbose("minishop", e.getMessage(), e);
		}
	}
	
	public void btnAddPaymentOnClick(View v)
	{
		if (selectedCustomer != null)
		{
			final AddPaymentDialog addPaymentDialog = new AddPaymentDialog(this);
			addPaymentDialog.setPaymentListener(new AddPaymentDialog.PaymentListener() {
				
				@Override
				public void onPaymentAdded(long paymentId) {
					// refresh history
					findViewById(R.id.customer_btnShowHistoryDebt).performClick();
				}
			});
			addPaymentDialog.openAddPayment(selectedCustomer.CustId);
		}
	}


	/**
	 * Shows the attribute tab, then builds rows only if attributes of type 2 exist, the same type
	 * code given to AddAttributeDialog. When none exist, the table is not rebuilt and keeps its
	 * earlier rows.
	 */
	public void btnShowAdditionInformationOnClick(View v)
	{
		if (selectedCustomer != null)
		{
			try
			{
				showTab(R.id.customer_stubAdditionInfo);
				attributes = attributeDao.getAllAttr(2);
				if ( attributes.isEmpty()) return;
				loadAdditionalInfo();
				
			}catch (Exception E)
			{
				AppLog.verbose("err", E.getMessage(), E);
			}
		}
	}

	public void btnShowDetailOnClick(View v)
	{
		if (selectedCustomer == null)
		{
			Toast.makeText(this, R.string.customer_have_to_select_a_customer, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Tab button backgrounds are set here for the clicked button as well as through showTab
		// below.
		v.setBackgroundResource(R.drawable.background_button_tab_item_selected);
		findViewById(R.id.customer_btnShowAdditionInfor).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
		findViewById(R.id.customer_btnShowHistoryDebt).setBackgroundResource(R.drawable.background_button_tab_item_unselected);
		editMode = false;
		((TextView)findViewById(R.id.customer_txtCustomerId)).setText(Long.toString(selectedCustomer.CustId));
		((EditText)findViewById(R.id.customer_txtFullName)).setText(selectedCustomer.Name);
		((EditText)findViewById(R.id.customer_txtPhone)).setText(selectedCustomer.Phone);
		((EditText)findViewById(R.id.customer_txtEmail)).setText(selectedCustomer.Email);
		((EditText)findViewById(R.id.customer_txtAddress)).setText(selectedCustomer.Address);
		((EditText)findViewById(R.id.customer_txtCode)).setText(selectedCustomer.Code);
		((EditText)findViewById(R.id.customer_txtCustomerSubId)).setText(selectedCustomer.SubId);
		
		ImageView starImage = findViewById(R.id.customer_imgFavourite);
		// Only the exact value 1 shows the starred icon.
		if (selectedCustomer.IsStar == 1)
			starImage.setImageDrawable( getResources().getDrawable(R.drawable.ic_fav_32));
		else
			starImage.setImageDrawable( getResources().getDrawable(R.drawable.ic_fv_none));

		showTab(R.id.customer_informationDetailTab);
		
		additionInfoView.setVisibility(View.GONE);
		historyTabView.setVisibility(View.GONE);
		
		showTab(R.id.customer_informationDetailTab);

		// Clearing both flags makes the next history toggle open the panel instead of closing it.
		additionInfoShown = false;
		historyShown = false;
	}

	/**
	 * Always opens the history panel, with no toggle, and builds one row per debt entry: reference
	 * id, time, type, old debt, change and new debt. Row clicks open the same dialogs as in
	 * lblHistoryOnClick, but here printing runs only when printing is enabled in AppSettings.
	 */
	public void btnShowHistoryOnClick(View v)
	{
		try {
			if (selectedCustomer == null)
			{
				Toast.makeText(this, R.string.customer_have_to_select_a_customer, Toast.LENGTH_SHORT).show();
				return;
			}
			showTab(R.id.customer_layoutHistoryTab);
			historyShown = true;
			TableLayout history = findViewById(R.id.customer_tblHistory);
			history.removeAllViews();
			ArrayList<DebtTrackObject> objs = DebtTrackDaoProvider.get(this).getAllByCustId(selectedCustomer.CustId);
			if (objs.size() <= 0) return;
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			String PO = getResources().getString(R.string.customer_TrackingType_PO);
			String PAY = getResources().getString(R.string.customer_TrackingType_Pay);

			// Counts from 1, so the first, third and later odd rows get the green background.
			int count = 0;
			for (DebtTrackObject obj : objs)
			{
				count++;
				TableRow row = new TableRow(this);
				row.setLayoutParams(rowParams);
				history.addView(row);
				row.setTag(obj);
				TextView txtCellId = new TextView(this);
				txtCellId.setLayoutParams(cellParams);
				txtCellId.setText(Long.toString(obj.referenceId));
				txtCellId.setTextAppearance(this, android.R.style.TextAppearance_Medium);
				row.addView(txtCellId);
				
				TextView  txtCellTime = new TextView(this);
				txtCellTime.setLayoutParams(cellParams);
				txtCellTime.setText(DateUtils.formatUnixSeconds(obj.tstamp));
				txtCellTime.setTextAppearance(this, android.R.style.TextAppearance_Medium);
				row.addView(txtCellTime);

				TextView txtCellType = new TextView(this);
				txtCellType.setTextAppearance(this, android.R.style.TextAppearance_Medium);
				txtCellType.setLayoutParams(cellParams);
				if (obj.Type == 1)
					txtCellType.setText(PO);
				else
					txtCellType.setText(PAY);
				row.addView(txtCellType);

				TextView txtOldDebt = new TextView(this);
				txtOldDebt.setLayoutParams(cellParams);
				txtOldDebt.setTextAppearance(this, android.R.style.TextAppearance_Medium);
				txtOldDebt.setText(NumberFormatUtils.formatNumber(obj.OldDebt));
				row.addView(txtOldDebt);

				TextView txtTotalCost = new TextView(this);
				txtTotalCost.setLayoutParams(cellParams);
				txtTotalCost.setTextAppearance(this, android.R.style.TextAppearance_Medium);
				// The change is computed here rather than read: old debt 500 and new debt 800 show
				// 300.
				txtTotalCost.setText(NumberFormatUtils.formatNumber(obj.NewDebt - obj.OldDebt));
				row.addView(txtTotalCost);

				TextView txtTotalDebt = new TextView(this);
				txtTotalDebt.setLayoutParams(cellParams);
				txtTotalDebt.setTextAppearance(this, android.R.style.TextAppearance_Medium);
				txtTotalDebt.setText(NumberFormatUtils.formatNumber(obj.NewDebt));
				row.addView(txtTotalDebt);
				
				if (count % 2 == 1) {
					row.setBackgroundResource(R.color.bright_green);
				}

				row.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						selectedDebtTrack = (DebtTrackObject)v.getTag();
						//view entry detail
						switch (selectedDebtTrack.Type) {
						case 1:
							final PurchaseReceiptDialog dialog = new PurchaseReceiptDialog(myApp.getActivity());
							dialog.setNegativeButton(myApp.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							dialog.setPositiveButton(myApp.getResources().getString(R.string.printer_print), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									try {
										if (AppSettings.printerEnabled)
										{
											PrinterUtils.printDebtTrack(myApp.getContext(), selectedDebtTrack.TrackId);
										}
									} catch (Exception exc)
									{
										AppLog.verbose("minishop", exc.getMessage(), exc);
									}
								}
							});
							
							try {
								dialog.setTheme(AppSettings.screenWidthPx * 2 / 3);
								dialog.buildReceiptDialog(selectedDebtTrack.TrackId).show();
							} catch (Exception exc)
							{
								AppLog.verbose("minishop", exc.getMessage(), exc);
							}
							break;
						case 2:
							//payment
							final PaymentDetailDialog pdd = new PaymentDetailDialog(myApp.getActivity());
							pdd.showDetail(selectedDebtTrack.TrackId);
							break;
						default:
							break;
						}
					}
				});
			}
			
		} catch (Exception E)
		{
			AppLog.verbose("minishop", E.getMessage(), E);
		}
		
	}
	/**
	 * Saves every attribute row. A row whose LkId is -1 is a text value, so the trimmed text of
	 * child 1 is written to Value. Any other LkId is written to the lookup-value table. Both
	 * updates are keyed by the object's Id. The success toast is shown whatever the updates
	 * return.
	 */
	public void btnUpdateAttributeOnClick(View v)
	{
		//load attribute values from the screen and save them to database
		TableLayout additionInfo = findViewById(R.id.customer_tblAdditionalInfo);
		int childCount = additionInfo.getChildCount();
		if (childCount <=0 )
			return;
		GenericDao attrValueDao = AttrVlDaoFactory.create(this);
		GenericDao attrLkValDao = AttrLkVlDaoFactory.create(this);
		for(int i = 0; i < childCount; i++)
		{
			View child = additionInfo.getChildAt(i);
			CustomAttributeObject o = (CustomAttributeObject)child.getTag();
			if (o.LkId == -1L)
				attrValueDao.updateField(o.Id, "Value", ((TextView)((TableRow)child).getChildAt(1)).getText().toString().trim());
			else
				attrLkValDao.updateField(o.Id, "LkId", o.LkId);
		}
		Toast.makeText(this, R.string.update_success, Toast.LENGTH_SHORT).show();
	}

	public void btnAddAttributeOnClick(View v)
	{
		// Type 2 matches the attribute type loaded in btnShowAdditionInformationOnClick; the
		// dialog's done callback rebuilds the table.
		AddAttributeDialog dialog = new AddAttributeDialog(this, 2, 0L);
		dialog.setDoneListener(new AddAttributeDialog.DoneListener() {
			
			@Override
			public void onDone() {
				loadAdditionalInfo();
			}
		});
		dialog.show();
	}
	
	public void BarCodeOnClick(View v)
	{
		if (selectedCustomer == null)
		{
			Toast.makeText(this, R.string.customer_have_to_select_a_customer, Toast.LENGTH_SHORT).show();
			return;
		}
		//save the customer id into the cache tracker
		CacheDaoFactory.getInstance().insertLong("minishop.Customer.CustomerId", selectedCustomer.CustId);
		performStartupCheck();
	}
	/*
	 * @see com.velberio.minishop.BaseMinishopActivity#handleId(long)
	 */
	@Override
	public void handleId(long id) {
		//update the item Id
		try
		{
			// onResume hides the tab area and its buttons until a customer is chosen; choosing one
			// shows them again.
			if (!findViewById(R.id.customer_tabLayout).isShown())
			{
				findViewById(R.id.customer_tabLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.customer_tabButtons).setVisibility(View.VISIBLE);
			}
			CustomerDao  customerDao  = CustomerDaoProvider.getInstance(this);
			// Loads the customer by id, then clicks the detail button so the detail tab is filled
			// from the new selection.
			selectedCustomer = customerDao.getActivatedItemById(id);
			findViewById(R.id.customer_btnShowDetail).performClick();
		} catch (Exception ex)
		{
			AppLog.verbose("Loc", "Error", ex);
		}
	}

	/*
	 * @see com.velberio.minishop.BaseMinishopActivity#handleModel(com.velberio.minishop.domain.dbobjects.AbstractModel)
	 */
	@Override
	public void handleModel(AbstractModel obj) {
		CustomerObject customer = (CustomerObject)obj;
		try
		{
			// Ids of zero or below are refused with a message and nothing is deleted.
			if ( customer.CustId <=0 )
			{
				Toast.makeText(this, getText(R.string.cannot_delete_system_user), Toast.LENGTH_SHORT).show();
				return;
			}

			// Marks the customer with the DELETED status. Only an OK result removes the row,
			// clears the detail fields and the selection, and clears the list selection; any other
			// code is shown to the user by its name.
			Enum returnCode = customerDao.DeleteCust(customer.CustId, RecordStatus.DELETED);
			if (returnCode == ApiErrorCode.OK)
			{//cleanup
				Toast.makeText(this, "Khách hàng " + customer.Name + " " +  getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
				customerAdapter.remove((CustomerObject)obj);
				customerAdapter.notifyDataSetChanged();
				clearDetailFields();
				// clear the selected
				((ListView)findViewById(R.id.customer_lvLeftPanel)).setSelection(ListView.INVALID_POSITION);
			}
			else 
				Toast.makeText(this, returnCode.toString(), Toast.LENGTH_SHORT).show();

		}
		catch (Exception E)
		{
			// Errors are logged with only their message.
			AppLog.error("error", E.getMessage());
		}
		
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		try {
			// Each resume reloads the unfiltered first page, which drops any search or appended
			// pages.
			reloadCustomerList();
			findViewById(R.id.customer_tabLayout).setVisibility(View.GONE);
			findViewById(R.id.customer_tabButtons).setVisibility(View.GONE);
			// A customer id left in the cache by the barcode flow is selected again, so the user
			// comes back to the same customer.
			Long customerId = CacheDAO.getLong(this, "minishop.Customer.CustomerId");
			if (customerId!=null)
			{
				handleId(customerId);
			}
		} catch (IllegalArgumentException ex) {
			AppLog.error(ex);
		} catch (NoSuchFieldException ex) {
			AppLog.error(ex);
		}

	}



}
