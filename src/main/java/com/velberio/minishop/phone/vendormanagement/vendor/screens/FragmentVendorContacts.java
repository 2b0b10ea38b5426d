package com.velberio.minishop.phone.vendormanagement.vendor.screens;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.vendormanagement.vendor.FragmentVendor;

import java.util.ArrayList;
import java.util.List;

import app.base.ErrorResponse;
import app.dao.factory.VendorContactDaoFactory;
import app.dialog2.ConfirmDialog;
import app.util3.AppLog;
import vendor.VendorContactDeletePresenter;
import vendorview.VendorContactDeleteView;

/**
 * Missing from the first commit; written from VendorPagerAdapter and FragmentVendor: the vendor's
 * active contacts. FragmentVendor's add button opens DialogAddVendorContact, a tap on a contact
 * loads it into DialogEditVendorContact, and its delete button asks before deleting it.
 */
public class FragmentVendorContacts extends PhoneBaseFragment implements VendorContactDeleteView,
        FragmentVendor.AddContactListener {
    private final VendorContactDeletePresenter presenter = new VendorContactDeletePresenter(this);
    private final List<VendorContactObject> contacts = new ArrayList<>();
    private final ContactAdapter adapter = new ContactAdapter();
    private long vendorId;
    private DialogAddVendorContact addDialog;
    private DialogEditVendorContact editDialog;

    public static FragmentVendorContacts newInstance(Long vendorId) {
        FragmentVendorContacts fragment = new FragmentVendorContacts();
        Bundle args = new Bundle();
        args.putLong("VENDOR_ID", vendorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenClass() {
        return "FragmentVendorContacts";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vendorId = requireArguments().getLong("VENDOR_ID");
        rootView = inflater.inflate(R.layout.fragment_vendor_contacts, container, false);
        RecyclerView list = rootView.findViewById(R.id.fragment_vendor_contacts_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        loadContacts();
        return rootView;
    }

    private void loadContacts() {
        contacts.clear();
        try {
            contacts.addAll(VendorContactDaoFactory.create(requireContext()).getActiveContactor(vendorId));
        } catch (Exception e) {
            AppLog.error(e);
            showError(R.string.error, R.string.there_is_error_while_process_data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addContact() {
        addDialog = new DialogAddVendorContact(requireActivity(), this, vendorId);
        addDialog.setListener(contactId -> loadContacts());
        addDialog.showDialog();
    }

    private void confirmDelete(VendorContactObject contact) {
        ConfirmDialog<VendorContactObject> dialog = new ConfirmDialog<>(getContext(),
                R.string.dialog_confirm_delete_title, R.string.dialog_confirm_delete_message);
        dialog.setData(contact);
        dialog.setListener(new ConfirmDialog.ConfirmListener<VendorContactObject>() {
            @Override
            public void onConfirm(VendorContactObject data) {
                presenter.deleteContact(data);
            }

            @Override
            public void onCancel(VendorContactObject data) {
            }
        });
        dialog.show();
    }

    @Override
    public void showContact(VendorContactObject contact) {
        editDialog = new DialogEditVendorContact(requireActivity(), this, contact);
        editDialog.setListener(updated -> loadContacts());
        editDialog.showDialog();
    }

    /**
     * The contact dialogs pick a phone contact with request 9002; its name and number fill the
     * dialog that is open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 9002 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = requireContext().getContentResolver().query(data.getData(), projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            if (addDialog != null && addDialog.isVisible()) {
                addDialog.fillFields(cursor.getString(0), cursor.getString(1), "", "");
            } else if (editDialog != null && editDialog.isVisible()) {
                editDialog.fillFields(cursor.getString(0), cursor.getString(1), "", "");
            }
        }
    }

    @Override
    public void showLoadError(ErrorResponse err) {
        showError(R.string.error, R.string.there_is_error_while_process_data);
    }

    @Override
    public void showDeleted() {
        loadContacts();
    }

    class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendor_contact_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VendorContactObject contact = contacts.get(position);
            ((TextView) holder.itemView.findViewById(R.id.vendor_contact_item_name)).setText(contact.Name);
            ((TextView) holder.itemView.findViewById(R.id.vendor_contact_item_phone)).setText(contact.Phone);
            holder.itemView.setOnClickListener(v -> presenter.loadContact(contact.Id));
            holder.itemView.findViewById(R.id.vendor_contact_item_delete).setOnClickListener(v -> confirmDelete(contact));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
