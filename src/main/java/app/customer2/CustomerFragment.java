/*
 * Shows a paged customer list that can be searched by keyword or by scanned barcode, drawn as list
 * rows or as cards, and lets the user open, add, deactivate or delete customers. Every search goes
 * through presenter.searchCustomers with a keyword, a search type and a row offset. Rows come back
 * through the CustomerSearchView callbacks, where filterByStatus drops non-active rows before they
 * reach CustomerAdapter, unless the deleted checkbox is ticked. The fields keyword, searchType,
 * searchPage and hasMoreResults hold the last search, so the endless-scroll listener can request
 * its next 100-row page. onAttach must set phoneActivity before onCreateView reads preferences and
 * binds views, and onResume then loads the first page.
 */
package app.customer2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.addcustomer.DialogAddNewCustomer;
import app.addcustomer.AddCustomerListener;
import app.barcode.BarcodeResultListener;
import app.barcode.BarcodeScannerLauncher;
import app.customer.CustomerAttributeFragment;
import app.customer.CustomerDetailFragment;
import app.dao.GenericDao;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.PoDaoFactory;
import app.dialog2.AlertMessageDialog;
import app.license.CustomerSearchType;
import app.license.RecordStatus;
import app.net2.NetworkUtils;
import app.util3.AppLog;
import app.util3.PermissionHelper;
import app.util3.ViewUtils;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.EndlessScrollListener;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragment extends PhoneBaseFragment implements CustomerSearchView, BarcodeResultListener, AddCustomerListener {
    private CheckBox deletedCheckBox;
    /**
     * Row layout for the adapter, where 1 selects list rows and 2 selects cards. It is stored
     * under the "customerview" preference key, so the choice persists across launches.
     */
    private int viewMode;
    private SharedPreferences prefs;
    private DialogAddNewCustomer addCustomerDialog;
    private AnimationImageButton barcodeButton;
    private EditText searchEdit;
    private EndlessScrollListener scrollLoader = new EndlessScrollListener();
    /**
     * Set from the unfiltered size of the last page: a full page of 100 rows means another page
     * may exist.
     */
    private boolean hasMoreResults = false;
    /**
     * Zero-based page of the current search. The row offset sent to the presenter is searchPage *
     * 100, so page 2 asks for rows starting at 200.
     */
    private int searchPage;
    private String keyword = "";
    /**
     * Records which search later pages repeat: 1 maps to SEARCH_BY_CODE_PHONE_OR_ID and 2 to
     * SEARCH_GENERAL. The initial 0 falls back to the code/phone/ID search in onLoadMore.
     */
    private int searchType = 0;
    private CustomerSearchPresenter presenter = new CustomerSearchPresenter(this, false);
    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.menu_phone_customer_add:
                    // The add dialog opens only when NetworkUtils reports a connection; otherwise
                    // the tap does nothing.
                    if (NetworkUtils.isConnected(getContext())) {

                        addCustomerDialog = new DialogAddNewCustomer();
                        // The target fragment ties the dialog to this fragment, which implements
                        // AddCustomerListener. The tag below is the one onCustomerAdded looks up
                        // to dismiss the dialog.
                        addCustomerDialog.setTargetFragment(CustomerFragment.this, 0);
                        addCustomerDialog.show(getFragmentManager(), "DialogAddNewCustomerNew");
                    }
                    break;

                case R.id.menu_phone_customerSetAttribute:
                    phoneActivity.showFragment(new CustomerAttributeFragment());
                    break;

                case R.id.img_listview_change:
                    viewMode = 1;
                    prefs.edit().putInt("customerview", viewMode).commit();
                    // The saved mode only takes effect when showCustomers builds a fresh adapter
                    // for page 0, which reloadList triggers.
                    reloadList();
                    break;

                case R.id.img_cardview_change:
                    viewMode = 2;
                    prefs.edit().putInt("customerview", viewMode).commit();
                    // reloadList runs now only when the helper returns true. The card mode is
                    // already saved either way, so it appears on a later reload such as the one in
                    // onResume. Request code 100 is handled in onRequestPermissionsResult.
                    if (PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 100)) {
                        reloadList();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected String getScreenClass() {
        return "FragmentCustomer";
    }

    /**
     * 바코드 스캔 결과 처리
     */
    @Override
    public void onBarcodesDetected(List<String> barcodes) {
        // Only the first decoded value is used, and an empty result list leaves the current search
        // untouched.
        if (barcodes.size() >= 1) {
            searchEdit.setText(barcodes.get(0));
            keyword = barcodes.get(0);
            // searchType 1 makes onLoadMore fetch later pages with the same code/phone/ID search.
            searchType = 1;
            searchPage = 0;
            presenter.searchCustomers(keyword, CustomerSearchType.SEARCH_BY_CODE_PHONE_OR_ID, 0);
        }

    }

    /**
     * 거래처 리스트 조회 처리
     */
    @Override
    public void showCustomers(List<? extends CustomerObject> customers) {
        // The page size is 100: exactly 100 rows means another page may follow, and fewer means
        // this was the last. The check uses the unfiltered count, so a page of 100 rows with 30
        // inactive still shows 70 and keeps paging.
        if (customers.size() < 100) {
            hasMoreResults = false;
        } else {
            hasMoreResults = true;
        }
        List<CustomerObject> filteredList = filterByStatus((List<CustomerObject>) customers);
        // When no row of a later page survives the filter, the rows already on the list stay in
        // place rather than being cleared.
        if (filteredList.size() == 0 && searchPage > 0) {
            return;
        }
        ListView listView = rootView.findViewById(R.id.phone_customer_lstCustList);
        // Later pages are appended only when a CustomerAdapter is already set; otherwise, as for
        // page 0, the whole list is replaced.
        if (searchPage > 0 && listView.getAdapter() instanceof CustomerAdapter) {
            ((CustomerAdapter) listView.getAdapter()).addAll(filteredList);
        } else {
            // A new adapter is built for the first page with the current viewMode, which is how a
            // view-mode switch takes effect on the next reload. Later pages are appended to it.
            CustomerAdapter cAdapter = new CustomerAdapter(phoneActivity, R.layout.list_item_phone_customer, new ArrayList<>(filteredList), viewMode);
            cAdapter.setListener(itemActionListener);
            listView.setAdapter(cAdapter);
        }

        // The same scroll listener is reattached after each result; its load-more callback is set
        // in onResume.
        listView.setOnScrollListener(scrollLoader);
    }

    /**
     * 거래처 리스트 조회 오류 Dialog 처리
     */
    @Override
    public void showError() {
        showError(R.string.error, R.string.there_is_error_while_process_data);
    }

    /**
     * 거래처 리스트 조회 오류 Toast 처리
     */
    @Override
    public void showNoResults() {
        Toast.makeText(getContext(), R.string.cannot_find_data, Toast.LENGTH_SHORT).show();
    }

    /**
     * 새고객 등록 성공시 후처리
     */
    @Override
    public void onCustomerAdded(@NonNull CustomerObject newCustomer) {
        // Reloading resets to page 0 of the empty-keyword search so the new customer can appear.
        reloadList();
        // The dialog dismissed here is the one shown under the "DialogAddNewCustomerNew" tag.
        DialogAddNewCustomer dialog = (DialogAddNewCustomer) getFragmentManager().findFragmentByTag("DialogAddNewCustomerNew");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and codes 9002 and 9006 take no further action
        // here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 9002:
                break;
            case 9006:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be PhoneMain, or this cast throws ClassCastException.
        // phoneActivity is used by onCreateView, the adapter and every navigation action.
        phoneActivity = (PhoneMain) activity;
        // While this flag stays false, the framework does not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment. The same actions are reached through the
        // on-screen buttons bound in bindClickListeners.
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu items are added only while the navigation drawer is closed.
        if (!phoneActivity.getDrawerFragment().isDrawerOpen()) {
            inflater.inflate(R.menu.menu_phone_customer, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer, container, false);

        prefs = phoneActivity.getSharedPreferences("com.velberio.minishop", Context.MODE_PRIVATE);
        // The default of 1 means list rows until the user picks the card view.
        viewMode = prefs.getInt("customerview", 1);
        // Both helpers look their views up in rootView, so they must run after it is inflated.
        bindClickListeners();
        setupSearchField();

        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.menu_phone_customer_add) {
            // Uses the same tag as the on-screen add button, so onCustomerAdded can find the
            // dialog from either path.
            DialogAddNewCustomer dialog = DialogAddNewCustomer.newInstance();
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "DialogAddNewCustomerNew");

        } else if (item.getItemId() == R.id.menu_phone_customerSetAttribute) {
            phoneActivity.showFragment(new CustomerAttributeFragment());
        }

        return super.onOptionsItemSelected(item);
    }

    // 권한처리.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 100 and 103 get the same granted or denied message. Neither reloads the list, so a
        // granted permission for card view shows on the next reload.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new AlertMessageDialog(getActivity(), R.string.granted_permission_dialog_title, R.string.granted_permission_dialog_message).show();

                } else {
                    new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title, R.string.denied_permission_dialog_message).show();
                }
                break;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new AlertMessageDialog(getActivity(), R.string.granted_permission_dialog_title, R.string.granted_permission_dialog_message).show();

                } else {
                    new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title, R.string.denied_permission_dialog_message).show();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is replaced on every resume and reads the shared search fields, so
        // scrolling continues whatever search ran last.
        scrollLoader.setLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index advances before the check. When hasMoreResults is true, rows are
                // requested from searchPage * 100; for example, the first scroll after a fresh
                // search asks for offset 100.
                searchPage++;

                if (hasMoreResults) {
                    try {
                        CustomerSearchType searchBy = CustomerSearchType.SEARCH_BY_CODE_PHONE_OR_ID;
                        // Any searchType other than 1 or 2 keeps the code/phone/ID default.
                        switch (searchType) {
                            case 1:
                                searchBy = CustomerSearchType.SEARCH_BY_CODE_PHONE_OR_ID;
                                break;
                            case 2:
                                searchBy = CustomerSearchType.SEARCH_GENERAL;
                                break;
                        }
                        presenter.searchCustomers(keyword, searchBy, searchPage * 100);
                    } catch (Exception e) {
                        // Failures are logged instead of propagating out of the scroll callback.
                        AppLog.error(e);
                    }
                }
            }
        });
        // Each resume returns to page 0 of the empty-keyword search. This replaces any typed
        // search, even though the search box keeps its text.
        reloadList();
    }

    private void bindClickListeners() {

        rootView.findViewById(R.id.phone_product_toggle_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                refreshMainScreen();
            }
        });

        rootView.findViewById(R.id.menu_phone_customer_add).setOnClickListener(menuClickListener);
        rootView.findViewById(R.id.menu_phone_customerSetAttribute).setOnClickListener(menuClickListener);

        rootView.findViewById(R.id.img_listview_change).setOnClickListener(menuClickListener);
        rootView.findViewById(R.id.img_cardview_change).setOnClickListener(menuClickListener);

        deletedCheckBox = rootView.findViewById(R.id.chb_deleted_customer);
        // The checkbox state feeds both the presenter query and filterByStatus.
        deletedCheckBox.setOnCheckedChangeListener((view, isChecked) -> onDeletedCheckChanged(view, isChecked));

        barcodeButton = rootView.findViewById(R.id.phone_customer_btnBarcodeScan);
        barcodeButton.setOnClickListener((view) -> onBarcodeScan(view));
    }

    private void setupSearchField() {
        searchEdit = rootView.findViewById(R.id.phone_customer_edtSearchKeyWord);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box clicks the search button, so an empty box runs a general search
                // with an empty keyword.
                if (s.toString().equals("")) {
                    rootView.findViewById(R.id.phone_customer_btnSearch).performClick();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setupSearchButton();
    }


    private void setupSearchButton() {
        ImageButtonWithTip searchButton = rootView.findViewById(R.id.phone_customer_btnSearch);
        searchButton.setOnClickListener((view) -> onSearchClick(view));
    }

    private void onDeletedCheckChanged(CompoundButton view, boolean isChecked) {
        presenter.setShowDeletedCustomer(isChecked);
        reloadList();
    }

    private void onBarcodeScan(View view) {
        new BarcodeScannerLauncher(this, this).start();
    }

    private void onSearchClick(View view) {
        // The keyword is trimmed, so "  ab " searches for "ab". searchType 2 makes later pages
        // repeat SEARCH_GENERAL.
        keyword = searchEdit.getText().toString().trim();
        searchType = 2;
        searchPage = 0;
        presenter.searchCustomers(keyword, CustomerSearchType.SEARCH_GENERAL, 0);
    }

    private void reloadList() {
        // Resets the shared search fields to page 0 of the code/phone/ID search with an empty
        // keyword. It is used after every change that alters which rows should show.
        keyword = "";
        searchType = 1;
        searchPage = 0;
        presenter.searchCustomers(keyword, CustomerSearchType.SEARCH_BY_CODE_PHONE_OR_ID, 0);
    }

    /*
     * list item click listener
     * */
    public interface ItemActionListener {
        void onDetail(CustomerObject customerObject);

        void onDelete(CustomerObject customerObject);
    }

    /**
     * Passed to each adapter built in showCustomers. A tap on a row opens the detail screen, and a
     * tap on its remove button opens the delete dialog.
     */
    ItemActionListener itemActionListener = new ItemActionListener() {
        @Override
        public void onDetail(CustomerObject customerObject) {
            CustomerDetailFragment customerDetailFragment = new CustomerDetailFragment();
            customerDetailFragment.setCustomer(customerObject);
            phoneActivity.showFragment(customerDetailFragment);
        }

        @Override
        public void onDelete(final CustomerObject customerObject) {
            long customerId = customerObject.CustId;
            // Ids of zero or below are refused with a toast before any dialog opens.
            if (customerId <= 0) {
                Toast.makeText(phoneActivity, R.string.cannot_delete_system_customer,
                        Toast.LENGTH_LONG).show();
                return;
            }
            // The array lets the inner click listener record the two option choices, and its false
            // start values match the initial checked states passed below.
            final Boolean[] selected = {false, false};

            AlertDialog.Builder builder = new AlertDialog.Builder(phoneActivity);
            builder.setTitle(phoneActivity.getResources().getString(R.string.dialog_confirm_delete_title) + " \""+customerObject.Name+"\"");
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                    dialog.dismiss();
                }
            });

            // Option index 0 chooses delete over deactivate, and index 1 adds deactivation of the
            // customer's purchase orders.
            builder.setMultiChoiceItems(R.array.deleteCustomerOptions, new boolean[]{false, false},
                    new DialogInterface.OnMultiChoiceClickListener() {
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            selected[which] = isChecked;
                        }
                    }
            );

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    GenericDao customerDao = CustomerDaoProvider.getInstance(phoneActivity);

                    // The four branches cover each pair of choices. For example, only the second
                    // option ticked gives deactivateById plus deactivateAllPORelateWithCustomerId,
                    // while both ticked gives deleteById plus the purchase-order step.
                    if (!selected[0] && !selected[1]) {
                        //Deactivate Customer
                        customerDao.deactivateById(customerId);
                    } else if (!selected[0] && selected[1]) {
                        //Deactivate Customer
                        customerDao.deactivateById(customerId);
                        //Deactivate all PurOrders relate with this customer
                        PoDaoFactory.create(getContext()).deactivateAllPORelateWithCustomerId(customerId);
                    } else if (selected[0] && !selected[1]) {
                        //Delete Customer
                        customerDao.deleteById(customerId);
                    } else if (selected[0] && selected[1]) {
                        //Delete customer
                        customerDao.deleteById(customerId);
                        //Deactivate all PurOrders relate with this customer
                        PoDaoFactory.create(getContext()).deactivateAllPORelateWithCustomerId(customerId);
                    }

                    dialog.dismiss();
                    // The reload rebuilds the list from page 0 so it reflects the change.
                    reloadList();
                }
            });

            AlertDialog confirmDeleteDialog = builder.create();


            // Display the alert dialog on app interface
            confirmDeleteDialog.show();
        }
    };

    /**
     * Adapter for the loaded customers. viewMode 1 uses the list row layout, and any other value
     * uses the card layout.
     */
    private class CustomerAdapter extends ArrayAdapter<CustomerObject> {

        private Activity activity;
        /**
         * This is the same list object given to ArrayAdapter, so rows appended with addAll are
         * visible to getView through customers.get(position).
         */
        private List<CustomerObject> customers;
        private LayoutInflater inflater;
        private ItemActionListener itemListener;
        private String idLabel, addressLabel, phoneLabel;
        /**
         * Layout choice for this adapter: 1 is list rows and any other value is cards.
         */
        private int viewMode;

        public CustomerAdapter(Activity resourceId, int textViewResourceId, List<CustomerObject> objects, int viewMode) {
            super(resourceId, textViewResourceId, objects);
            this.activity = resourceId;
            this.customers = objects;
            inflater = resourceId.getLayoutInflater();
            this.viewMode = viewMode;
            // The labels are read once here rather than for each row.
            this.idLabel = phoneActivity.getString(R.string.id).toString();
            this.addressLabel = phoneActivity.getString(R.string.customer_address).toString();
            this.phoneLabel = phoneActivity.getString(R.string.phone).toString();
        }

        public void setListener(ItemActionListener listener) {
            this.itemListener = listener;
        }

        View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag carries the customer. getView sets it on every bind, so
                // recycled rows report their current customer.
                CustomerObject customer = (CustomerObject)v.getTag();
                if(itemListener != null) {
                    itemListener.onDelete(customer);
                }
            }
        };

        View.OnClickListener detailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerObject customer = (CustomerObject)v.getTag();
                if(itemListener != null) {
                    itemListener.onDetail(customer);
                }
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LinearLayout rowView = null;

            // Reusing convertView works because viewMode never changes within one adapter, so a
            // recycled view already has the matching layout.
            if (convertView == null) {
                if (this.viewMode == 1)
                    rowView = (LinearLayout) inflater.inflate(R.layout.list_item_phone_customer, null);
                else
                    rowView = (LinearLayout) inflater.inflate(R.layout.list_item_phone_customer_cardview, null);

            } else {
                rowView = (LinearLayout) convertView;
            }

            ViewUtils.setRippleBackground(rowView);
            CustomerObject cust = this.customers.get(position);

            rowView.setTag(cust);
            rowView.setOnClickListener(detailClickListener);

            if (this.viewMode == 1) {
                ((TextView) rowView.findViewById(R.id.list_item_phone_customer_name)).setText(cust.CustId + " - " + cust.Name);
                ((TextView) rowView.findViewById(R.id.list_item_phone_customer_address)).setText(cust.Address);
                ImageButton deleteButton = (ImageButtonWithTip) rowView.findViewById(R.id.list_item_phone_customer_btnDelete);
                deleteButton.setTag(cust);
                deleteButton.setOnClickListener(deleteClickListener);
                // INACTIVE and DELETED customers show the status marker. ACTIVE ones hide it with
                // INVISIBLE, which keeps its space in the row.
                if (cust.status == RecordStatus.INACTIVE ||
                        cust.status == RecordStatus.DELETED) {
                    rowView.findViewById(R.id.list_item_phone_customer_status).setVisibility(View.VISIBLE);
                } else if (cust.getStatus() == RecordStatus.ACTIVE) {
                    rowView.findViewById(R.id.list_item_phone_customer_status).setVisibility(View.INVISIBLE);
                }
            } else {
                ((TextView) rowView.findViewById(R.id.customer_name)).setText(cust.Name);
                ((TextView) rowView.findViewById(R.id.customer_id)).setText(this.idLabel + ": " + cust.CustId);
                ((TextView) rowView.findViewById(R.id.customer_phone)).setText(this.phoneLabel + ": " + cust.Phone);
                ((TextView) rowView.findViewById(R.id.customer_address)).setText(this.addressLabel + ": " + cust.Address);
                rowView.findViewById(R.id.customer_item_btnRemove).setTag(cust);
                rowView.findViewById(R.id.customer_item_btnRemove).setOnClickListener(deleteClickListener);
                // The card layout uses the same status rule on its own marker view.
                if (cust.status == RecordStatus.INACTIVE ||
                        cust.status == RecordStatus.DELETED) {
                    rowView.findViewById(R.id.customer_status).setVisibility(View.VISIBLE);
                } else if (cust.getStatus() == RecordStatus.ACTIVE) {
                    rowView.findViewById(R.id.customer_status).setVisibility(View.INVISIBLE);
                }
            }

            return rowView;
        }
    }

    /**
     * 거래처 리스트에서 상태가 active인 거래처만 나오게 필터 처리
     */
    private List<CustomerObject> filterByStatus(List<CustomerObject> customerObjects) {
        List<CustomerObject> filteredList = new ArrayList<>();

        // With the deleted checkbox ticked, the input list is returned as is rather than copied.
        // Otherwise only ACTIVE rows are kept, so [ACTIVE, INACTIVE, DELETED] becomes [ACTIVE].
        if (deletedCheckBox.isChecked()) {
            return customerObjects;
        }
        for (CustomerObject customerObject : customerObjects) {
            if (customerObject.getStatus() == RecordStatus.ACTIVE) {
                filteredList.add(customerObject);
            }
        }
        return filteredList;
    }
}
