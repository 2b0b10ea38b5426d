/*
 * Shows and edits one customer record on a phone screen, split into four tabs: details with custom
 * attributes, debt history, order history and product discounts. onResume resolves the customer
 * from customerId, which comes from setCustomer or from an id left in the shared cache under
 * KEY_CUST_ID, and removes the fragment if no record is found; otherwise it binds the fields and
 * rebuilds the attribute table. saveCustomer copies the edit fields back into the same customer
 * object, checks that SubId is unique among active customers, updates the row, and then writes
 * each attribute value from the tags on the table rows. Scanning a barcode leaves the screen: the
 * id goes into the cache first, and onActivityResult stores the scanned code before onResume
 * reloads the record. The customer, customerId, rootView and phoneActivity fields are shared by
 * every tab handler and both inner adapters.
 */
package app.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.CustomerProductDiscountAdapter;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountViewObj;
import com.velberio.minishop.domain.dbobjects.ViewDebtTrackObject;
import com.velberio.minishop.new_barcode.BarcodeCaptureActivity;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;
import com.google.android.gms.vision.barcode.Barcode;

import app.dialog.CustomerDiscountDialog;
import app.dialog.PoReviewDialog;
import app.report.view.AttributeLookupDialog;
import app.report.view.FilePickerDialog;
import app.dialog2.AddPaymentDialog;
import app.dialog2.AlertMessageDialog;
import app.dialog2.PaymentDetailDialog;
import app.dialog2.ReturnDetailDialog;
import app.dialog2.TextInputDialog;
import app.addcustomer.AddCustomerListener;
import app.addcustomer.DialogAddNewCustomer;
import app.returns.ReturnProductsDialog;

import app.dao.CustomerDao;
import app.dao.QueryDao;
import app.dao.GenericDao;
import app.dao.AttrLkDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.CustomerDiscountDaoProvider;
import app.dao.factory.CustomerProductDiscountViewDaoFactory;
import app.dao.factory.CacheDaoFactory;
import app.dao.factory.ViewCustomAttributeDaoFactory;
import app.dao.factory.ViewDebtTrackDaoFactory;

import app.util3.AppLog;
import app.util3.DateUtils;
import app.util3.NumberFormatUtils;
import app.util3.PermissionHelper;
import app.util3.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer detail screen; it is the callback for ReturnProductsDialog through onSuccess and
 * onFailure, and for DialogAddNewCustomer through onCustomerAdded.
 */
public class CustomerDetailFragment extends PhoneBaseFragment implements ReturnProductsDialog.Callback, AddCustomerListener {

    /**
     * The record on screen. onResume, the detail tab click and onCustomerAdded replace it, and
     * saveCustomer changes its fields in place before writing them; every handler reads CustId
     * from it, so it must be set before any tab is used.
     */
    CustomerObject customer;

    /**
     * cache key of the last customer id
     */
    static final String KEY_CUST_ID = "FragmentCustomerDetail.mCustIdInCache";

    /**
     * Id that onResume reloads from the database. setCustomer, restoreCachedCustomerId and
     * onViewStateRestored set it; while it is null, onResume keeps whatever object customer
     * already holds.
     */
    Long customerId = null;
    /**
     * Assigned at the end of setupViews; loadDiscounts and the delete-all listener write to it,
     * and both are reachable only through buttons wired after that assignment.
     */
    private ListView discountListView;


    /**
     * [Function] clear cached customer id
     */
    private void clearCustomerCache(){
        // Removes the cached id so that a later resume does not reload it a second time.
        CacheDaoFactory.getInstance().clear(KEY_CUST_ID);
    }

    /**
     * Rebuilds the attribute table from the database for customer.CustId. Each row holds the
     * attribute name at index 0 and, for "text" or "lookup" types, a value view at index 1, and
     * carries its CustomAttributeObject as the tag; saveCustomer relies on this layout. Rows of
     * any other type get only the name label, and any exception is logged, which can leave the
     * table partly built.
     */
    private void loadCustomerAttributes(){
        try{

            TableLayout tblAttributes = rootView.findViewById(R.id.phone_customer_detail_tblAttributes);
            // onResume calls this on every resume, so old rows are removed first; without this the
            // attributes would appear again each time the screen comes back.
            tblAttributes.removeAllViews();
            ArrayList<CustomAttributeObject> objects = ViewCustomAttributeDaoFactory.create(phoneActivity).getCustomerAttributes(customer.CustId);
            // Zero width with weight 1 splits each row evenly between the name column and the
            // value column; this one object is shared by all name labels, while each value view
            // gets its own params.
            TableRow.LayoutParams trLayoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f);
            trLayoutParams.bottomMargin = 20;
            AttrLkDaoFactory.create(phoneActivity) ;

            for (final CustomAttributeObject object : objects) {
                TableRow tableRow = new TableRow(phoneActivity);
                tableRow.setPadding(16, 16, 16, 16);

                TextView tvName = new TextView(phoneActivity);
                tvName.setText(object.AttrName);
                tableRow.addView(tvName, trLayoutParams);
                // The tag lets the lookup click handler and saveCustomer get from a row back to
                // its attribute object.
                tableRow.setTag(object);

                // The type check ignores case, so "Text" and "TEXT" also produce an editable
                // field.
                if(object.DataType.equalsIgnoreCase("text")){
                    EditText editText = new EditText(phoneActivity);
                    editText.setText(object.AttrValue);
                    tableRow.addView(editText, new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

                }else if(object.DataType.equalsIgnoreCase("lookup")){
                    // A lookup value is a read-only TextView; it changes only through the
                    // AttributeLookupDialog opened by a click.
                    final TextView editText = new TextView(phoneActivity);
                    editText.setText(object.AttrValue);
                    editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse_green_24, 0, 0, 0);
                    editText.setGravity(Gravity.CENTER_VERTICAL);
                    editText.setTextAppearance(phoneActivity, android.R.style.TextAppearance_Medium);

                    tableRow.addView(editText, new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

                    editText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                /* Event Expand clicked*/
                                TableRow row =  (TableRow)v.getParent();
                                CustomAttributeObject customAttributeObject= (CustomAttributeObject)row.getTag();

                                AttrLkDao attrLkDao = AttrLkDaoFactory.create(phoneActivity);
                                String prompt = phoneActivity.getResources().getString(R.string.select_a_value_for_attribute);

                                // Candidate values for this attribute; when the list is empty no
                                // dialog opens and the click does nothing.
                                ArrayList items = attrLkDao.getAllByAttrId(customAttributeObject.AttrId);
                                if(items.size()>0){
                                    // The current LkId and the clicked view v go to the dialog,
                                    // and the dialog hands v back in onItemSelected so that the
                                    // right row is updated.
                                    AttributeLookupDialog attDialog = new AttributeLookupDialog(phoneActivity, prompt + " " + customAttributeObject.AttrName, items, customAttributeObject.LkId,v);
                                    attDialog.setListener(new AttributeLookupDialog.OnItemSelectedListener(){
                                        @Override
                                        public void onItemSelected(AbstractModel mItem, View v) {
                                            TextView editText = (TextView)v;
                                            TableRow tableRow = (TableRow) editText.getParent();
                                            CustomAttributeObject customAttributeObject = (CustomAttributeObject)tableRow.getTag();
                                            // Only the in-memory LkId and the shown text change
                                            // here; the choice reaches the database when
                                            // saveCustomer runs, and the next onResume rebuilds
                                            // the table from stored values.
                                            customAttributeObject.LkId = mItem.getId();
                                            editText.setText(mItem.getText());
                                        }
                                    });
                                    attDialog.show();
                                }

                            }catch(Exception e){
                                AppLog.verbose("Dropdown", "Cannot Expand Dropdown for attr", e);
                            }
                        }
                    });
                }

                // A new params object for each row keeps the rows from sharing layout state.
                TableLayout.LayoutParams tblLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                tblAttributes.addView(tableRow, tblLayoutParams);
            }
        }catch(Exception e){
            AppLog.verbose("err", e.getMessage(), e);
        }
    }

    /**
     * save information of this customer
     */
    private void saveCustomer(){
        // The fields are copied into customer before the checks below run, so when a check fails
        // the in-memory object still holds the edited values, although nothing was written.
        customer.Address = ((EditText) rootView.findViewById(R.id.phone_customerDetail_CustomerAddress)).getText().toString().trim();
        customer.Code 	= ((EditText) rootView.findViewById(R.id.phone_customerDetail_CustomerCode)).getText().toString().trim();
        customer.Email 	= ((EditText) rootView.findViewById(R.id.phone_customerDetail_CustomerEmail)).getText().toString().trim();
        customer.Name 	= ((EditText) rootView.findViewById(R.id.phone_customerDetail_CustomerName)).getText().toString().trim();
        customer.Phone 	= ((EditText) rootView.findViewById(R.id.phone_customerDetail_CustomerPhone)).getText().toString().trim();
        customer.SubId  = ((EditText) rootView.findViewById(R.id.phone_customerDetail_SubID)).getText().toString().trim();
        // A SubId that is blank after trimming stops the save with a toast; bindCustomerDetails
        // fills this field with CustId when the stored SubId is blank, so it starts out non-empty.
        if("".equals(customer.SubId)){
            Toast.makeText(phoneActivity, R.string.customer_code_can_not_blank, Toast.LENGTH_LONG).show();
            return;
        }
		    CustomerDao customerDao = CustomerDaoProvider.getInstance(phoneActivity);
        try{
            // Uniqueness check on SubId among active customers. Example: two matches means
            // duplicate; one match belonging to another CustId means duplicate; one match that is
            // this customer, or no match, lets the save go on.
            ArrayList<CustomerObject> lst = customerDao.findActiveObjectsByField("SubId",customer.SubId);
            if(lst.size()>1){

                Toast.makeText(phoneActivity, R.string.customer_code_is_duplicated, Toast.LENGTH_LONG).show();
                return;
            }
            if(lst.size()==1){
                if(lst.get(0).CustId != customer.CustId){
                    Toast.makeText(phoneActivity, R.string.customer_code_is_duplicated, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // updateAll returns the number of rows written; zero shows an error toast and skips
            // the attribute writes.
            if(customerDao.updateAll(customer.CustId, customer)==0){
                Toast.makeText(phoneActivity, R.string.save_error_msg, Toast.LENGTH_SHORT).show();
            }else{
                TableLayout tblAttributes = rootView.findViewById(R.id.phone_customer_detail_tblAttributes);
                // Attribute values are written only after the customer row was updated, by walking
                // the rows that loadCustomerAttributes built.
                int attrCount = tblAttributes.getChildCount();
                TableRow tableRow;
                GenericDao attrVlDao = AttrVlDaoFactory.create(phoneActivity) ;
                GenericDao attrLkDao = AttrLkVlDaoFactory.create(phoneActivity);

                for (int i = 0; i < attrCount; i++) {
                    tableRow = (TableRow)tblAttributes.getChildAt(i);
                    CustomAttributeObject row = ((CustomAttributeObject)tableRow.getTag());
                    // Text rows store the EditText content in "Value" through the value DAO, keyed
                    // by row.Id; lookup rows store LkId through the lookup-value DAO; rows of
                    // other types are skipped.
                    if(row.DataType.equalsIgnoreCase("text")){
                        // Index 1 is the EditText that loadCustomerAttributes added after the name
                        // label at index 0.
                        EditText editText = (EditText)tableRow.getChildAt(1);
                        attrVlDao.updateField(row.Id, "Value", editText.getText().toString());
                    }
                    else if(row.DataType.equalsIgnoreCase("lookup")){
                        attrLkDao.updateField(row.Id, "LkId", row.LkId);
                    }
                }
                Toast.makeText(phoneActivity, R.string.save_success,Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            // A failure is only logged, with no toast, and any writes already made before it stay
            // in place.
            AppLog.error(e);
        }
    }

    /**
     * save current customer id to cache
     */
    private void cacheCustomerId(){
        // Stores the CustId that onResume or onViewStateRestored will read back.
        CacheDaoFactory.getInstance().insertLong(KEY_CUST_ID, this.customer.CustId);
    }

    private void openBarcodeScanner() {
        // The id is put in CacheDaoFactory before the scanner opens so the same customer can be found
        // again when the fragment comes back. onActivityResult runs before onResume, so onResume
        // reads this id, reloads the customer from the database (including a barcode written in
        // onActivityResult) and then clears the key.
        cacheCustomerId();
        Intent intent = new Intent(phoneActivity, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true); // auto focus
        intent.putExtra("UseFlash", false); // no flash
        // 9005 is the request code that onActivityResult matches, so the two values must be
        // changed together.
        startActivityForResult(intent, 9005);
    }

    /**
     * update customer id with the last customer id if it has a value in cache
     * @return true if last customer id have value in cache.
     */
    private boolean restoreCachedCustomerId() {
        // getLong returns null when the key is absent, and that is the case in which this method
        // returns false.
        Long mCustIdInCache = CacheDaoFactory.getInstance().getLong(KEY_CUST_ID);
        if (mCustIdInCache == null) {
            return false;
        }
        // The cached id replaces any id set earlier through setCustomer.
        this.customerId = mCustIdInCache;
        return true;
    }

    /**
     * Runs on every onResume: it wires the back button and the four tabs, fills the fields from
     * customer, and looks up the discount list. Calling it again is harmless because each
     * setOnClickListener call replaces the previous listener.
     */
    private void setupViews() {
        setupBackButton();
        setupDetailTab();
        setupHistoryTab();
        setupOrderHistoryTab();
        setupDiscountTab();
        // Overwrites the edit fields with the values in customer, so text typed but not saved is
        // replaced whenever the screen resumes.
        bindCustomerDetails();
        discountListView = rootView.findViewById(R.id.phone_customerDetail_DiscountListView);
    }

    private void setupDetailTab() {
        rootView.findViewById(R.id.phone_customerDetail_btnDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View layoutDetail = rootView.findViewById(R.id.phone_customerDetail_layoutDetail);
                View layoutHistory = rootView.findViewById(R.id.phone_customerDetail_History);
                View layoutOrderHistory = rootView.findViewById(R.id.phone_customerDetail_OrderHistory);
                View layoutDiscount = rootView.findViewById(R.id.phone_customerDetail_DiscountLayout);
                layoutDetail.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
                layoutOrderHistory.setVisibility(View.GONE);
                layoutDiscount.setVisibility(View.GONE);
                ViewUtils.selectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnDetail));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnDiscount));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnHistory));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnOrderHistory));
                // Switching back to details reloads the record by CustId and binds it again, which
                // replaces unsaved field edits and the in-memory star toggle with the stored
                // values.
                QueryDao customerDao = CustomerDaoProvider.getInstance(phoneActivity);
                try {
                    customer = (CustomerObject)customerDao.getById(customer.CustId);
                    bindCustomerDetails();
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        });
    }

    private void setupDiscountTab() {
        // The discount tab shows its layout and loads data when tapped; the CSV import button is
        // wired once here.
        rootView.findViewById(R.id.phone_customerDetail_btnDiscount).setOnClickListener(this::showDiscountTab);
        rootView.findViewById(R.id.phone_customerDetail_btnImportDiscountFromCsv).setOnClickListener(importCsvClickListener);
    }

    private void setupHistoryTab() {
        rootView.findViewById(R.id.phone_customerDetail_btnHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View layoutDetail = rootView.findViewById(R.id.phone_customerDetail_layoutDetail);
                View layoutHistory = rootView.findViewById(R.id.phone_customerDetail_History);
                View layoutOrderHistory = rootView.findViewById(R.id.phone_customerDetail_OrderHistory);
                View layoutDiscount = rootView.findViewById(R.id.phone_customerDetail_DiscountLayout);
                layoutDetail.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.VISIBLE);
                layoutOrderHistory.setVisibility(View.GONE);
                layoutDiscount.setVisibility(View.GONE);
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnDiscount));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnDetail));
                ViewUtils.selectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnHistory));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnOrderHistory));
                try {
                    // The debt list is queried again each time the tab is shown, so new payments
                    // or returns appear without a manual refresh.
                    loadDebtHistory();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setupDiscountButtons() {
        // Called from showDiscountTab on every visit; the listeners are replaced each time, not
        // stacked.
        Button deleteAllButton = rootView.findViewById(R.id.phone_customerDetail_btnDeleteAll);
        deleteAllButton.setOnClickListener(deleteAllClickListener);
        Button addButton = rootView.findViewById(R.id.phone_customerDetail_btnAddDiscount);
        addButton.setOnClickListener(addDiscountClickListener);
    }

    private void setupOrderHistoryTab() {
        rootView.findViewById(R.id.phone_customerDetail_btnOrderHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View layoutDetail = rootView.findViewById(R.id.phone_customerDetail_layoutDetail);
                View layoutHistory = rootView.findViewById(R.id.phone_customerDetail_History);
                View layoutOrderHistory = rootView.findViewById(R.id.phone_customerDetail_OrderHistory);
                View layoutDiscount = rootView.findViewById(R.id.phone_customerDetail_DiscountLayout);
                layoutDetail.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.GONE);
                layoutOrderHistory.setVisibility(View.VISIBLE);
                layoutDiscount.setVisibility(View.GONE);
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnDiscount));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnDetail));
                ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnHistory));
                ViewUtils.selectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnOrderHistory));
                try {
                    loadOrderHistory();
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        });
    }

    private void setupBackButton() {
        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this fragment at once instead of scheduling the pop.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }

    /**
     * Callback target after a payment is added; it reloads the debt history for customer.CustId
     * and logs the reflective exceptions instead of passing them on.
     */
    private void refreshHistory(long customerId) {
        try {
            loadDebtHistory();
        } catch (IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {
            AppLog.error(e);
        }
    }

    /**
     * Same visibility and tab-highlight pattern as the other tabs; after that it wires the
     * delete-all and add buttons and loads the discount rows.
     */
    private void showDiscountTab(View view) {
        View layoutDetail = rootView.findViewById(R.id.phone_customerDetail_layoutDetail);
        View layoutHistory = rootView.findViewById(R.id.phone_customerDetail_History);
        View layoutOrderHistory = rootView.findViewById(R.id.phone_customerDetail_OrderHistory);
        View layoutDiscount = rootView.findViewById(R.id.phone_customerDetail_DiscountLayout);
        layoutDetail.setVisibility(View.GONE);
        layoutHistory.setVisibility(View.GONE);
        layoutOrderHistory.setVisibility(View.GONE);
        layoutDiscount.setVisibility(View.VISIBLE);
        ViewUtils.selectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnDiscount));
        ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnDetail));
        ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnHistory));
        ViewUtils.unselectTabItem(phoneActivity, rootView.findViewById(R.id.phone_customerDetail_btnOrderHistory));
        setupDiscountButtons();
        try {
            loadDiscounts();
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    /**
     * Copies customer into the views. A SubId that is blank after trimming is shown as the CustId,
     * so for CustId 57 the field reads "57", and saving without editing stores that value as
     * SubId.
     */
    private void bindCustomerDetails() {
        ((TextView)rootView.findViewById(R.id.phone_customerDetail_CustomerID)).setText(NumberFormatUtils.formatNumber(customer.CustId));
        ((EditText)rootView.findViewById(R.id.phone_customerDetail_CustomerAddress)).setText(customer.Address);
        ((EditText)rootView.findViewById(R.id.phone_customerDetail_CustomerCode)).setText(customer.Code);
        ((EditText)rootView.findViewById(R.id.phone_customerDetail_CustomerEmail)).setText(customer.Email);
        ((EditText)rootView.findViewById(R.id.phone_customerDetail_CustomerName)).setText(customer.Name);
        ((EditText)rootView.findViewById(R.id.phone_customerDetail_CustomerPhone)).setText(customer.Phone);
        if(!customer.SubId.trim().equals("")){
            ((EditText)rootView.findViewById(R.id.phone_customerDetail_SubID)).setText(customer.SubId);
        }else{
            ((EditText)rootView.findViewById(R.id.phone_customerDetail_SubID)).setText(Long.toString(customer.CustId));
        }

        // The star icon shows IsStar; 1 means starred, and any other value shows the empty icon.
        ImageButton btn = rootView.findViewById(R.id.phone_customerDetail_btnStar);
        if (customer.IsStar == 1) {
            btn.setBackgroundResource(R.drawable.ic_fav_32);
        } else {
            btn.setBackgroundResource(R.drawable.ic_fv_none_32);
        }

        // Tapping toggles IsStar only in memory; nothing here writes it to the database, and
        // saveCustomer passes the whole customer object to updateAll.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customer.IsStar == 1) {
                    customer.IsStar = 0;
                    v.setBackgroundResource(R.drawable.ic_fv_none_32);
                } else {
                    customer.IsStar = 1;
                    v.setBackgroundResource(R.drawable.ic_fav_32);
                }
            }
        });
    }

    private void loadDiscounts() throws NoSuchFieldException, IllegalAccessException {
        // Builds a new adapter from a fresh query each time, so the list always shows the stored
        // discounts of the current customer.
        List<CustomerProductDiscountViewObj> discountList = CustomerProductDiscountViewDaoFactory.getInstance(phoneActivity).getByCustomer(customer.CustId);
        CustomerProductDiscountAdapter adapter = new CustomerProductDiscountAdapter(phoneActivity, discountList);
        discountListView.setAdapter(adapter);
    }

    /**
     * Opens the payment dialog for the current customer; once a payment is saved the listener
     * reloads the debt history.
     */
    protected void showAddPaymentDialog(View view) {
        final AddPaymentDialog dialog = new AddPaymentDialog(phoneActivity);
        dialog.openAddPayment(customer.CustId);
        dialog.setPaymentListener((id) -> {
            refreshHistory(id);
        });
    }

    @Override
    public void onFailure() {
        // Called by ReturnProductsDialog when a return fails to process.
        showError(R.string.error, R.string.there_is_error_while_process_data);
    }

    /**
     * Fills the order history list for customer.CustId using getAllOrderByCustId; the debt tab
     * uses a different query.
     */
    protected void loadOrderHistory() throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        ListView lvHistory = rootView.findViewById(R.id.phone_customerDetail_lstOrderHistory);
        ArrayList<ViewDebtTrackObject> orders = ViewDebtTrackDaoFactory.create(phoneActivity).getAllOrderByCustId(customer.CustId);
        final OrderHistoryAdapter adapter = new OrderHistoryAdapter(phoneActivity, orders);
        lvHistory.setAdapter(adapter);
    }

    protected void loadDebtHistory() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // The add-payment button is wired here, so it works only after the debt tab has been shown
        // once. The dialog opens only when requestPermissionIfNeeded returns true; request code
        // 100 is handled in onRequestPermissionsResult, which only shows a message, so the button
        // has to be tapped again after granting.
        Button btnAddPayment = rootView.findViewById(R.id.phone_customerDetail_btnAddPayment);
        btnAddPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 100)) {
                    showAddPaymentDialog(v);
                }
            }
        });
        ListView lvHistory = rootView.findViewById(R.id.phone_customerDetail_lstHistory);
        // All debt-track entries of the customer, of every Type; DebtHistoryAdapter picks each
        // row's layout from its Type.
        ArrayList<ViewDebtTrackObject> items = ViewDebtTrackDaoFactory.create(phoneActivity).getAllByCustId(customer.CustId);
        final DebtHistoryAdapter adapter = new DebtHistoryAdapter(phoneActivity, R.layout.list_item_phone_history_debt_item, items);
        lvHistory.setAdapter(adapter);
    }

    /**
     * Opens a file picker limited to csv and txt files; the chosen path, together with CustId and
     * Name, goes to ImportDiscountFragment, which phoneActivity then shows.
     */
    private View.OnClickListener importCsvClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FilePickerDialog dialog = new FilePickerDialog(phoneActivity, new String[]{"csv", "txt"});
            dialog.setListener(new FilePickerDialog.FileSelectListener() {
                @Override
                public void onFileSelected(String path) {
                    ImportDiscountFragment fragment = ImportDiscountFragment.newInstance(customer.CustId, customer.Name, path);
                    phoneActivity.showFragment(fragment);
                }
            });
            dialog.show();
        }
    };

    /**
     * Deletes every discount of this customer through the DAO, then puts in an empty adapter
     * instead of querying again; it does nothing while customer is null.
     */
    private View.OnClickListener deleteAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (customer != null) {
                CustomerDiscountDaoProvider.get(phoneActivity).deleteAllDiscountByCustomerId(customer.CustId);
                CustomerProductDiscountAdapter adapter = new CustomerProductDiscountAdapter(phoneActivity, new ArrayList<>());
                discountListView.setAdapter(adapter);
            }
        }
    };

    /**
     * Opens the discount editor for this customer; a saved discount reloads the list, and
     * cancelling leaves it as it is.
     */
    private View.OnClickListener addDiscountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            final CustomerDiscountDialog dialog = new CustomerDiscountDialog(phoneActivity, customer.CustId);
            dialog.setListener(new CustomerDiscountDialog.DiscountListener() {
                @Override
                public void onDiscountSaved(long cusId, long productId, long discountId) {
                    try {
                        loadDiscounts();
                    } catch (NoSuchFieldException e) {
                        AppLog.error(e);
                    } catch (IllegalAccessException e) {
                        AppLog.error(e);
                    }
                }

                @Override
                public void onCancel() {}
            });
            dialog.show();
        }
    };

    /**
     * Adapter for the order history list. Tapping a row or its options button opens
     * ReturnProductsDialog for that order with an empty note, and this fragment receives the
     * result through getOuter.
     */
    private class OrderHistoryAdapter extends ArrayAdapter<ViewDebtTrackObject>{

        ArrayList<ViewDebtTrackObject> orders;
        LayoutInflater inflater;
        /**
         * Order whose options button was tapped last; the menu handler below reads it, so it must
         * be set before a menu item is handled.
         */
        ViewDebtTrackObject selectedOrder;
        View.OnClickListener rowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag is the order set in getView.
                ViewDebtTrackObject order = (ViewDebtTrackObject) v.getTag();
                new ReturnProductsDialog(phoneActivity, order.PoId, "", OrderHistoryAdapter.this.getOuter()).show();
            }
        };

        /**
         * Both menu items first ask for a reason in a TextInputDialog and then open
         * ReturnProductsDialog for selectedOrder with that note; any other item returns false.
         */
        PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_order_history_partial_return: {
                        TextInputDialog dialog = new TextInputDialog(phoneActivity, R.string.why_customer_return_products);
                        dialog.setListener(new TextInputDialog.TextInputListener() {
                            @Override
                            public void onTextEntered(String note) {
                                new ReturnProductsDialog(phoneActivity, selectedOrder.PoId, note, OrderHistoryAdapter.this.getOuter()).show();
                            }
                        });
                        dialog.show();
                        return true;
                    }
                    case R.id.menu_order_history_return_all: {
                        TextInputDialog dialog = new TextInputDialog(phoneActivity, R.string.why_customer_return_products);
                        dialog.setListener(new TextInputDialog.TextInputListener() {
                            @Override
                            public void onTextEntered(String note) {
                                new ReturnProductsDialog(phoneActivity, selectedOrder.PoId, note, OrderHistoryAdapter.this.getOuter()).show();
                            }
                        });
                        dialog.show();
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        };
        View.OnClickListener optionsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the options button being a direct child of the row view, whose tag
                // getView sets; the selected order is read from that tag.
                View parent = (View) v.getParent();
                selectedOrder = (ViewDebtTrackObject) parent.getTag();
                new ReturnProductsDialog(phoneActivity, selectedOrder.PoId, "", OrderHistoryAdapter.this.getOuter()).show();
            }
        };

        public OrderHistoryAdapter(Activity activity, ArrayList<ViewDebtTrackObject> objects) {
            super(activity, R.layout.list_item_phone_order_history, objects);
            this.orders = objects;
            this.inflater = activity.getLayoutInflater();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout view;
            // A recycled row is reused as it is; the tag, listeners and texts are set again below
            // on every call, so it never keeps the previous order.
            if (convertView == null) {
                view = (LinearLayout) inflater.inflate(R.layout.list_item_phone_order_history, null);
            } else {
                view = (LinearLayout) convertView;
            }
            ViewUtils.setRippleBackground(view);
            final ViewDebtTrackObject item = orders.get(position);
            view.setTag(item);
            view.setOnClickListener(rowClickListener);

            TextView tvTitle = view.findViewById(R.id.phone_order_history_tvTitle);
            // Title is the po_id label, the order id and the date; for PoId 12 it reads
            // "<po_id>:12 - (<date>)", and tstamp is passed as Unix seconds.
            tvTitle.setText(getText(R.string.po_id) + ":" + item.PoId + " - (" + DateUtils.formatUnixSeconds(item.tstamp) + ")");

            TextView tvTotal = view.findViewById(R.id.phone_order_history_tvTotal);
            tvTotal.setText(getText(R.string.total) + ": " + NumberFormatUtils.formatNumber(item.Total));

            View imbMore = view.findViewById(R.id.phone_order_history_btnOptions);
            imbMore.setOnClickListener(optionsClickListener);
            return view;
        }

        /**
         * Inside the anonymous listeners `this` refers to the listener, so this method supplies
         * the enclosing fragment as the ReturnProductsDialog callback.
         */
        final CustomerDetailFragment getOuter() {
            return CustomerDetailFragment.this;
        }
    }

    /**
     * Adapter for the debt history. Each row has a title and three table rows of four cells,
     * filled according to the entry's Type; the row's tag is the entry, which the click listener
     * reads back.
     */
    private class DebtHistoryAdapter extends ArrayAdapter<ViewDebtTrackObject> {

        private LayoutInflater inflater;
        private Activity activity;
        ArrayList<ViewDebtTrackObject> debts;
        /**
         * Labels are read once in the constructor instead of once per row.
         */
        String oldDebtLabel, newDebtLabel, poIdLabel, prepaidLabel;
        View.OnClickListener rowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewDebtTrackObject debt = (ViewDebtTrackObject) v.getTag();
                // Types 1 and 4 open PoReviewDialog with the entry Id and TrackId, type 2 opens
                // PaymentDetailDialog with TrackId, type 3 opens ReturnDetailDialog with Id, and
                // any other type does nothing.
                switch (debt.Type) {
                    case 1:
                    case 4: {
                        PoReviewDialog dialog = new PoReviewDialog(phoneActivity, debt.Id);
                        dialog.setDebtInfo(true, debt.TrackId);
                        dialog.showPoReviewDialog();
                        break;
                    }
                    case 2: {
                        PaymentDetailDialog dialog = new PaymentDetailDialog(phoneActivity);
                        dialog.showDetail(debt.TrackId);
                        break;
                    }
                    case 3: {
                        ReturnDetailDialog returnDetailDialog = new ReturnDetailDialog(activity, debt.Id);
                        returnDetailDialog.show();
                        break;
                    }
                }
            }
        };

        /**
         * Keeps the activity for label lookups and dialogs, and the list that getView reads by
         * position.
         */
        public DebtHistoryAdapter(Activity activity, int textViewResourceId, ArrayList<ViewDebtTrackObject> objects) {
            super(activity, textViewResourceId, objects);
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
            this.debts = objects;
            oldDebtLabel = this.activity.getText(R.string.customer_olddebt).toString();
            poIdLabel = this.activity.getText(R.string.po_id).toString();
            prepaidLabel = this.activity.getText(R.string.purchase_prepaid).toString();
            newDebtLabel = this.activity.getText(R.string.customer_newdebt).toString();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout view;
            String title;
            if (convertView == null) {
                view = (LinearLayout) inflater.inflate(R.layout.list_item_phone_history_debt_item, null);
            } else {
                view = (LinearLayout) convertView;
            }
            // The row's tag is the entry so that rowClickListener can read its Type and ids.
            final ViewDebtTrackObject item = debts.get(position);
            view.setTag(item);
            ViewUtils.setRippleBackground(view);
            TableRow row1 = view.findViewById(R.id.phone_history_debt_item_row1);
            TableRow row2 = view.findViewById(R.id.phone_history_debt_item_row2);
            TableRow row3 = view.findViewById(R.id.phone_history_debt_item_row3);
            ((TextView) view.findViewById(R.id.phone_history_debt_item_tvTitle)).setBackgroundResource(R.color.colorPrimaryDark);
            TextView tv;
            TextView tvNote = view.findViewById(R.id.phone_history_debt_item_tvNote);
            // A Java switch jumps to the matching label whatever the textual order, so Type 4
            // reaches case 4 even though it comes after default, and default covers Type 3 and all
            // other values. Types 1 and 4 show total, discount, prepaid, old debt and new debt;
            // the other types show old debt, changed amount and new debt and hide the third row.
            switch (item.Type) {
                case 1:
                    title = this.activity.getText(R.string.po).toString() + "  " + this.activity.getText(R.string.po_id) + ":" + item.PoId + " - (" + DateUtils.formatUnixSeconds(item.tstamp) + ")";
                    tv = (TextView) row1.getChildAt(0);
                    tv.setText(this.activity.getText(R.string.total) + ": ");
                    tv = (TextView) row1.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.Total));
                    tv = (TextView) row1.getChildAt(2);
                    tv.setText(this.activity.getText(R.string.purchase_DisCount) + ": ");
                    tv = (TextView) row1.getChildAt(3);
                    tv.setText(NumberFormatUtils.formatNumber(item.TotalDiscount));
                    tv = (TextView) row2.getChildAt(0);
                    tv.setText(this.activity.getText(R.string.purchase_prepaid).toString() + ": ");
                    tv = (TextView) row2.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.PrePaid));
                    tv = (TextView) row2.getChildAt(2);
                    tv.setText(oldDebtLabel + ": ");
                    tv = (TextView) row2.getChildAt(3);
                    tv.setText(NumberFormatUtils.formatNumber(item.OldDebt));
                    // Made visible again because the other types hide this row and the view may be
                    // recycled.
                    row3.setVisibility(View.VISIBLE);
                    tv = (TextView) row3.getChildAt(0);
                    tv.setText(newDebtLabel + ": ");
                    tv = (TextView) row3.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.NewDebt));
                    tv = (TextView) row3.getChildAt(2);
                    // Unused cells are emptied so that text from a recycled row does not remain.
                    tv.setText("");
                    tv = (TextView) row3.getChildAt(3);
                    tv.setText("");
                    break;
                case 2:
                    title = this.activity.getText(R.string.customer_TrackingType_Pay).toString() + "  " + this.activity.getText(R.string.code) + ":" + item.Id + " - (" + DateUtils.formatUnixSeconds(item.tstamp) + ")";
                    tv = (TextView) row1.getChildAt(0);
                    tv.setText(oldDebtLabel + ": ");
                    tv = (TextView) row1.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.OldDebt));
                    tv = (TextView) row1.getChildAt(2);
                    tv.setText(this.activity.getText(R.string.amount) + ": ");
                    tv = (TextView) row1.getChildAt(3);
                    tv.setText(NumberFormatUtils.formatNumber(item.Changed));
                    tv = (TextView) row2.getChildAt(0);
                    tv.setText(newDebtLabel + ": ");
                    tv = (TextView) row2.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.NewDebt));
                    tv = (TextView) row2.getChildAt(2);
                    tv.setText("");
                    tv = (TextView) row2.getChildAt(3);
                    tv.setText("");
                    // Payment rows need only two table rows.
                    row3.setVisibility(View.GONE);
                    break;
                default:
                    title = getText(R.string.return_m) + "  " + this.activity.getText(R.string.code) + ":" + item.Id + " - (" + DateUtils.formatUnixSeconds(item.tstamp) + ")";
                    tv = (TextView) row1.getChildAt(0);
                    tv.setText(oldDebtLabel + ": ");
                    tv = (TextView) row1.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.OldDebt));
                    tv = (TextView) row1.getChildAt(2);
                    tv.setText(this.activity.getText(R.string.amount) + ": ");
                    tv = (TextView) row1.getChildAt(3);
                    tv.setText(NumberFormatUtils.formatNumber(item.Changed));
                    tv = (TextView) row2.getChildAt(0);
                    tv.setText(newDebtLabel + ": ");
                    tv = (TextView) row2.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.NewDebt));
                    tv = (TextView) row2.getChildAt(2);
                    tv.setText("");
                    tv = (TextView) row2.getChildAt(3);
                    tv.setText("");
                    row3.setVisibility(View.GONE);
                    break;
                case 4:
                    title = activity.getText(R.string.delete_po).toString() + "  " + activity.getText(R.string.po_id) + ":" + item.PoId + " - (" + DateUtils.formatUnixSeconds(item.tstamp) + ")";
                    tv = (TextView) row1.getChildAt(0);
                    tv.setText(activity.getText(R.string.total) + ": ");
                    tv = (TextView) row1.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.Total));
                    tv = (TextView) row1.getChildAt(2);
                    tv.setText(activity.getText(R.string.purchase_DisCount) + ": ");
                    tv = (TextView) row1.getChildAt(3);
                    tv.setText(NumberFormatUtils.formatNumber(item.TotalDiscount));
                    tv = (TextView) row2.getChildAt(0);
                    tv.setText(prepaidLabel + ": ");
                    tv = (TextView) row2.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.PrePaid));
                    tv = (TextView) row2.getChildAt(2);
                    tv.setText(oldDebtLabel + ": ");
                    tv = (TextView) row2.getChildAt(3);
                    tv.setText(NumberFormatUtils.formatNumber(item.OldDebt));
                    row3.setVisibility(View.VISIBLE);
                    tv = (TextView) row3.getChildAt(0);
                    tv.setText(newDebtLabel + ": ");
                    tv = (TextView) row3.getChildAt(1);
                    tv.setText(NumberFormatUtils.formatNumber(item.NewDebt));
                    tv = (TextView) row3.getChildAt(2);
                    tv.setText("");
                    tv = (TextView) row3.getChildAt(3);
                    tv.setText("");
                    ((TextView) view.findViewById(R.id.phone_history_debt_item_tvTitle)).setBackgroundResource(R.color.colorAccent);
                    break;
            }
            // The note is set for every type, after the switch.
            tvNote.setText(item.Descr);
            ((TextView) view.findViewById(R.id.phone_history_debt_item_tvTitle)).setText(title);
            view.setOnClickListener(rowClickListener);
            return view;
        }
    }

    @Override
    public void onSuccess() {
        // Called by ReturnProductsDialog after a return has been processed.
        Toast.makeText(getContext(), R.string.return_product_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With this flag false the fragment does not contribute menu items; back and save are
        // reached through the views wired in onCreateView.
        setHasOptionsMenu(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, including a cancelled scan, are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch(requestCode) {
            case 9005:
                if (data != null) {
                    // The scanned barcode comes back in the "Barcode" extra.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    String output = getResources().getString(R.string.barcode_success) + " " + barcode.displayValue;
                    Toast.makeText(phoneActivity, output, Toast.LENGTH_SHORT).show();
                    try {
                        String code = barcode.displayValue.trim();
                        CustomerDao customerDao = CustomerDaoProvider.getInstance(phoneActivity);
                        // The code is written only when the lookup returns null or an empty list;
                        // if any customer is returned the stored code stays unchanged and a toast
                        // says it already exists.
                        ArrayList<CustomerObject> listCust = customerDao.BarCodeExisting(code);
                        if (listCust == null || listCust.size() == 0) {
                            // Writes the "Code" field straight to the database; the customer
                            // object and the fields are updated when onResume reloads the record.
                            customerDao.updateField(customer.CustId, "Code", barcode.displayValue.trim());
                        } else {
                            Toast.makeText(phoneActivity, R.string.barcode_existing,Toast.LENGTH_SHORT).show();
                        }
                    } catch (IllegalArgumentException e) {
                        AppLog.error(e);
                    }
                } else {
                    // An OK result without an intent is reported as a failed scan.
                    String output = getResources().getString(R.string.barcode_failure);
                    Toast.makeText(phoneActivity, output, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // The host must be PhoneMain; any other activity makes this cast throw ClassCastException.
        phoneActivity = (PhoneMain)activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu items are added while the navigation drawer is open.
        if (phoneActivity.getDrawerFragment().isDrawerOpen()) {
            //do not apply create menu here if menu in drawer is open
        } else {
            inflater.inflate(R.menu.menu_phone_customer_detail, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only listeners that do not need customer are wired here; binding data waits for
        // onResume, where customer is resolved.
        rootView= inflater.inflate(R.layout.fragment_customer_detail, container, false);

        rootView.findViewById(R.id.phone_customerDetail_lblCustomerCode)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the customer code label starts a barcode scan for this customer.
                        openBarcodeScanner();
                    }
                });

        rootView.findViewById(R.id.menu_phone_customerDetail_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        phoneActivity.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
        rootView.findViewById(R.id.menu_phone_customerDetail_save)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        saveCustomer();
                    }
                });
        ImageButtonWithTip btnPhone = rootView.findViewById(R.id.phone_customerDetail_phone_img);
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = ((TextView)rootView.findViewById(R.id.phone_customerDetail_CustomerPhone)).getText().toString();
                // The number comes from the field as currently typed, not from the saved record;
                // an empty string, a single space or "0" opens nothing, and ACTION_DIAL only opens
                // the dialer with the number filled in.
                if (!phone.equals("") && ! phone.equals(" ") && !phone.equals("0")) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                    startActivity(callIntent);
                }
            }
        });
        return this.rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add dialog gets this fragment as its target fragment, so it can find this fragment
        // as its receiver.
        if(item.getItemId() == R.id.menu_phone_customerDetail_add){
            DialogAddNewCustomer addDialog = DialogAddNewCustomer.newInstance();
            addDialog.setTargetFragment(this, 0);
            addDialog.show(getFragmentManager(), "DialogAddNewCustomerNew");
        }else if(item.getItemId() == R.id.menu_phone_customerDetail_save){
            saveCustomer();
        }else if(item.getItemId()== R.id.menu_phone_customerDetail_back){
            phoneActivity.getSupportFragmentManager().popBackStackImmediate();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 100 is the request code used by the add-payment button in loadDebtHistory; the
            // result only shows a granted or denied message.
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    AlertMessageDialog dialog = new AlertMessageDialog(getActivity(),
                            R.string.granted_permission_dialog_title,
                            R.string.granted_permission_dialog_message);
                    dialog.show();
                } else {
                    AlertMessageDialog dialog = new AlertMessageDialog(getActivity(),
                                    R.string.denied_permission_dialog_title,
                                    R.string.denied_permission_dialog_message);
                    dialog.show();
                }
                return;
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // The cached id is used once and then cleared, so it overrides customerId only on the
        // first resume after being stored.
        if (restoreCachedCustomerId()) {
            clearCustomerCache();
        }
        // When an id is known, the stored record replaces the object in customer; an exception is
        // logged and keeps the previous object.
        if(this.customerId!=null){
            QueryDao customerDao = CustomerDaoProvider.getInstance(phoneActivity);
            try {
                customer = (CustomerObject)customerDao.getActivatedItemById(customerId);
            } catch (IllegalArgumentException e) {
                AppLog.error(e);
            } catch (IllegalAccessException e) {
                AppLog.error(e);
            }
        }
        // A null customer, either never set or returned as null by the lookup, makes the fragment
        // remove itself; commit schedules the removal rather than running it at once.
        if (customer == null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this).commit();
        } else {
            ((TextView)rootView.findViewById(R.id.tv_detail)).setText(this.customer.Name);
            // Views are wired and bound before the attribute table is rebuilt, and both run on
            // every resume.
            setupViews();
            loadCustomerAttributes();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Takes the cached id if present; when the key is absent getLong returns null, and
        // onResume then keeps the current customer object.
        this.customerId = CacheDaoFactory.getInstance().getLong(KEY_CUST_ID);
    }

    /**
     * Must be called with a non-null customer before the fragment is shown, because CustId is read
     * here and onResume needs an id or an object.
     */
    public void setCustomer(CustomerObject customer){
        this.customer = customer;
        this.customerId = this.customer.CustId;
    }

    @Override
    public void onCustomerAdded(@NonNull CustomerObject mCustomer) {
        CustomerDaoProvider.getInstance(phoneActivity);
        try {
            // Shows the newly added customer without reloading it; customerId is not changed here,
            // so the next onResume reloads the customer whose id it still holds.
            this.customer = mCustomer;
            bindCustomerDetails();
            Toast.makeText(phoneActivity, R.string.save_success,Toast.LENGTH_LONG).show();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected String getScreenClass() {
        // Screen name reported to the base class.
        return "FragmentCustomerDetail";
    }
}
