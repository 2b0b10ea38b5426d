/*
 * Runs the vendor list screen: a search bar, a RecyclerView of vendors and an empty-state message,
 * backed by VendorListPresenter. Search text, scanned barcodes, resume, deletions and the add
 * dialog's callback all trigger presenter.searchVendors. The view callbacks showVendors,
 * showVendorList and showEmptyState update the screen. The adapter reads the fragment's vendors
 * field directly, so showVendors only has to swap that reference and call notifyDataSetChanged.
 * Row controls open FragmentVendor, dial the vendor's phone, or ask for confirmation before
 * deleting. onActivityResult fills the add dialog from a contact row.
 */
package com.velberio.minishop.phone.vendormanagement.vendor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.components.SearchBarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.barcode.BarcodeResultListener;
import app.barcode.BarcodeScannerLauncher;
import app.dialog.VendorDialog;
import app.dialog2.AlertMessageDialog;
import app.dialog2.ConfirmDialog;
import app.util3.NumberFormatUtils;
import app.util3.PhoneDialer;

import vendorview.VendorListView;

import vendor.VendorListPresenter;

import java.util.List;

public class FragmentListVendor extends PhoneBaseFragment implements VendorListView, SearchBarView.SearchBarListener, BarcodeResultListener {

    class VendorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vendor_recycler_view_item_nameTextView)
        protected TextView nameTextView;

        @BindView(R.id.vendor_recycler_view_item_codeTextView)
        protected TextView codeTextView;

        @BindView(R.id.vendor_recycler_view_item_debtTextView)
        protected TextView debtTextView;

        @BindView(R.id.vendor_recycler_view_item_detailButton)
        protected Button detailButton;

        @BindView(R.id.vendor_recycler_view_item_callButton)
        protected Button callButton;

        @BindView(R.id.vendor_recycler_view_item_deleteButton)
        protected ImageButton deleteImageButton;

        public VendorViewHolder(View p) {
            super(p);
            ButterKnife.bind(this, p);
        }
    }

    class VendorAdapter extends RecyclerView.Adapter<VendorViewHolder> {
        /**
         * getString in these initializers needs the fragment attached to a context. The adapter is
         * built in onCreateView through setupRecyclerView, after attachment, and the formats are
         * read once then.
         */
        final String codeFormat = getString(R.string.vendor_recycler_view_item_vendorCode);
        final String debtFormat = getString(R.string.vendor_recycler_view_item_currentDebt);
        @NonNull
        @Override
        public VendorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendor_recycler_view_item, parent, false);
            return new VendorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull VendorViewHolder holder, int position) {
            final VendorObject vendor = vendors.get(position);
            // Long.toString turns an Id of 42 into "42", which fills the placeholder in
            // codeFormat.
            holder.codeTextView.setText(String.format(codeFormat, Long.toString(vendor.Id)));
            holder.debtTextView.setText(String.format(debtFormat, NumberFormatUtils.formatNumberOrZero(vendor.CurrentDebt)));
            holder.nameTextView.setText(vendor.Name);

            // Each bind installs fresh listeners that capture this row's VendorObject, so a
            // recycled holder acts on the vendor it now shows.
            holder.callButton.setOnClickListener(v -> this.callVendor(vendor, v));
            holder.detailButton.setOnClickListener(v -> this.openDetail(vendor, v));
            holder.deleteImageButton.setOnClickListener(v -> this.deleteVendor(vendor, v));
            // A tap anywhere on the row behaves like the detail button.
            holder.itemView.setOnClickListener(v -> this.onItemClick(vendor, v));
        }

        private void onItemClick(VendorObject vendor, View v) {
            openVendorDetail(vendor);
        }

        private void callVendor(final VendorObject vendor, final View clickedView) {
            PhoneDialer.dial(getContext(), vendor.Phone);
        }

        private void openDetail(final VendorObject vendor, final View clickedView) {
            openVendorDetail(vendor);
        }

        private void deleteVendor(final VendorObject vendor, final View clickedView) {
            // Deletion always passes through a confirmation dialog first.
            confirmDelete(vendor);
        }

        @Override
        public int getItemCount() {
            // vendors stays null until the first showVendors call, so the list reports zero rows
            // rather than failing before data arrives.
            if(vendors == null) {
                return 0;
            } else {
                return vendors.size();
            }
        }
    }

    @BindView(R.id.fragment_list_vendor_vendorsRecyclerView)
    RecyclerView vendorContactsRecyclerView;

    @BindView(R.id.fragment_list_vendor_searchBarView)
    SearchBarView searchBarView;

    @BindView(R.id.fragment_list_vendor_emptyMessageTextView)
    TextView emptyMessageTextView;

    @BindView(R.id.fragment_list_vendor_addVendorFloatingActionButton)
    FloatingActionButton addVendorFloatingActionButton;

    VendorAdapter vendorAdapter;
    /**
     * Shared with VendorAdapter, which reads it on every bind and count call; showVendors replaces
     * it as a whole.
     */
    List<VendorObject> vendors;
    VendorListPresenter presenter;
    /**
     * Lets onActivityResult fill the dialog opened by addVendorOnClick; it is null until the add
     * button is first used.
     */
    private VendorDialog contactPicker;

    public FragmentListVendor() {
        // The presenter is created before any view is bound, while the view callbacks touch bound
        // views, so those callbacks only work after onCreateView.
        presenter = new VendorListPresenter(this);
    }

    @Override
    protected String getScreenClass() {
        return "FragmentListVendor";
    }

    private void initViews() {
        // The adapter must exist before any presenter callback, since showVendors calls
        // vendorAdapter.notifyDataSetChanged.
        setupRecyclerView();
        setupSearchBar();
    }

    private void setupSearchBar() {
        searchBarView.setListener(this);
    }

    private void setupRecyclerView() {
        vendorContactsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vendorAdapter = new VendorAdapter();
        vendorContactsRecyclerView.setAdapter(vendorAdapter);
        vendorContactsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scroll steps above 5 px in either direction toggle the button, while smaller
                // movements leave it alone. For example, dy 8 hides it, dy -8 shows it, and dy 3
                // does nothing.
                if (dy > 5) {
                    hideAddButton();
                } else if (dy < -5) {
                    showAddButton();
                }
            }
        });
    }

    private void reloadVendors(long vendorId) {
        // Runs an unfiltered search (null query), so the full vendor list is reloaded after the
        // dialog callback fires.
        presenter.searchVendors(null);
    }

    private void confirmDelete(VendorObject vendor) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), R.string.dialog_confirm_delete_title, R.string.dialog_confirm_delete_message);
        // The vendor rides along as dialog data and comes back as onConfirm's argument.
        confirmDialog.setData(vendor);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener<VendorObject>() {
            @Override
            public void onConfirm(VendorObject object) {
                presenter.deleteVendor(object);
            }

            @Override
            public void onCancel(VendorObject object) {
                // do nothing
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showEmptyState() {
        emptyMessageTextView.setVisibility(View.VISIBLE);
        searchBarView.setVisibility(View.GONE);
        vendorContactsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBarcodesDetected(@NonNull List<String> barcodes) {
        // Only the first detected code becomes the search query; get(0) needs a non-empty list.
        presenter.searchVendors(barcodes.get(0));
    }

    public void hideAddButton() {
        // Checks the current state first, so repeated scroll events only act when visibility
        // actually changes.
        if (addVendorFloatingActionButton.isShown()) {
            addVendorFloatingActionButton.hide();
        }
    }


    protected void openVendorDetail(@NonNull VendorObject vendor) {
        FragmentVendor newFrag = FragmentVendor.newInstance(vendor.Id, vendor.Name);
        phoneActivity.showFragment(newFrag);
    }

    public void showAddButton() {
        if (!addVendorFloatingActionButton.isShown()) {
            addVendorFloatingActionButton.show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With the options menu turned off at attach, Android calls onCreateOptionsMenu only if
        // something later enables it again.
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the vendor menu only while the main menu is closed.
        if (!phoneActivity.getMainMenu().isOpen()) {
            inflater.inflate(R.menu.menu_phone_vendor, menu);
            phoneActivity.refreshToolbar();
        }


        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick
    public void mainMenuButtonOnClick() {
        refreshMainScreen();
    }

    @OnClick
    public void addVendorOnClick() {
        // Each tap builds a new dialog and overwrites contactPicker, so onActivityResult fills the
        // dialog opened most recently.
        contactPicker = new VendorDialog(phoneActivity, this);

        contactPicker.setCallback((vendorId) -> {
            reloadVendors(vendorId);
        });
        contactPicker.show();
    }

    @Override
    public void onPickerCancelled() {
        // nothing to do
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9002 with RESULT_OK is handled here; any other result is left to the
        // super call above.
        if (requestCode == 9002) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the URI and query the content provider for the phone number
                Uri contactUri = data.getData();
                // A result with no contact URI ends here without querying anything.
                if (contactUri == null) {
                    return;
                }
                // Columns are later read by name through getColumnIndex, so their order in this
                // array does not matter.
                String[] projection = new String[]{ ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                };

                Cursor cursor = phoneActivity.getContentResolver()
                        .query(contactUri, projection, null, null, null);

                try {
                    // If the cursor returned is valid, get the phone number
                    if (cursor != null && cursor.moveToFirst()) {
                        String phoneName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Only the first row is used: name and number fill the dialog, and its
                        // last two fields are set to empty strings.
                        contactPicker.fillFields(phoneName, phoneNumber, "", "");
                    }
                } finally {
                    // The finally block closes the cursor on every path, including exceptions from
                    // getString or fillFields.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_vendor, container, false);
        // Binding must come before initViews, which uses vendorContactsRecyclerView and
        // searchBarView.
        ButterKnife.bind(this, rootView);

        initViews();

        return rootView;
    }

    @Override
    public void onQrCodeClick() {
        // The fragment is also passed as the BarcodeResultListener; its onBarcodesDetected
        // searches with the scanned code.
        BarcodeScannerLauncher launcher = new BarcodeScannerLauncher(this, this);
        launcher.start();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 103:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    new AlertMessageDialog(getActivity(), R.string.granted_permission_dialog_title, R.string.granted_permission_dialog_message).show();

                } else {

                    new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title, R.string.denied_permission_dialog_message).show();
                }
                break;
        }

    }

    @Override
    public void onQueryChanged(String query) {
        // Clearing the query restores the full list immediately; non-empty text waits for
        // onSearch.
        if (query == null || query.isEmpty()) {
            presenter.searchVendors(null);
        }
    }

    @Override
    public void onSearch(String query) {
        presenter.searchVendors(query);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the list every time the fragment returns to the foreground.
        presenter.searchVendors(null);
    }

    @Override
    public void onVendorDeleted(VendorObject deletedVendor) {
        // Re-queries the list without a filter, so any search text in effect is not reapplied
        // after a delete.
        presenter.searchVendors(null);
    }

    @Override
    public void showVendorList() {
        // The exact inverse of showEmptyState's three visibility changes.
        emptyMessageTextView.setVisibility(View.GONE);
        searchBarView.setVisibility(View.VISIBLE);
        vendorContactsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVendors(List<VendorObject> vendors) {
        this.vendors = vendors;
        // A full refresh is used because the whole list reference has changed.
        vendorAdapter.notifyDataSetChanged();
    }
}
