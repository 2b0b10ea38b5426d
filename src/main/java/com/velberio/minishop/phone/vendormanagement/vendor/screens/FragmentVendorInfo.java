package com.velberio.minishop.phone.vendormanagement.vendor.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorEmailObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.vendormanagement.vendor.FragmentVendor;

import java.util.List;

import app.base.ErrorResponse;
import app.util3.StringUtils;
import app.vendor.ui.VendorEmailAdapter;
import contract.VendorListener;
import vendor.VendorEmailPresenter;
import vendorview.VendorEmailView;

/**
 * Missing from the first commit; written from VendorPagerAdapter and FragmentVendor: the vendor
 * details tab. VendorEmailPresenter loads the vendor with its e-mail addresses, saves the form
 * when FragmentVendor's save button is pressed, and adds or deletes addresses.
 */
public class FragmentVendorInfo extends PhoneBaseFragment implements VendorEmailView,
        FragmentVendor.SaveVendorInfoListener, VendorEmailAdapter.OnEmailDeleteListener {
    private final VendorEmailPresenter presenter = new VendorEmailPresenter(this);
    private VendorListener listener;
    private VendorObject vendor;

    public static FragmentVendorInfo newInstance(Long vendorId) {
        FragmentVendorInfo fragment = new FragmentVendorInfo();
        Bundle args = new Bundle();
        args.putLong("VENDOR_ID", vendorId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(VendorListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getScreenClass() {
        return "FragmentVendorInfo";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vendor_info, container, false);
        RecyclerView emails = rootView.findViewById(R.id.fragment_vendor_info_emails);
        emails.setLayoutManager(new LinearLayoutManager(getContext()));
        rootView.findViewById(R.id.fragment_vendor_info_addEmail).setOnClickListener(v -> addEmail());
        presenter.loadVendorById(requireArguments().getLong("VENDOR_ID"));
        return rootView;
    }

    private EditText field(int id) {
        return rootView.findViewById(id);
    }

    private String text(int id) {
        return field(id).getText().toString().trim();
    }

    private void addEmail() {
        String email = text(R.id.fragment_vendor_info_newEmail);
        if (!StringUtils.isValidEmail(email)) {
            field(R.id.fragment_vendor_info_newEmail).setError(getString(R.string.error_invalid_email));
            return;
        }
        presenter.saveEmail(requireArguments().getLong("VENDOR_ID"), email);
    }

    @Override
    public void saveVendorInfo() {
        if (vendor == null) {
            return;
        }
        if (text(R.id.fragment_vendor_info_name).isEmpty()) {
            field(R.id.fragment_vendor_info_name).setError(getString(R.string.name_cannot_be_empty));
            return;
        }
        vendor.Name = text(R.id.fragment_vendor_info_name);
        vendor.Phone = text(R.id.fragment_vendor_info_phone);
        vendor.Email = text(R.id.fragment_vendor_info_email);
        vendor.Address = text(R.id.fragment_vendor_info_address);
        vendor.Note = text(R.id.fragment_vendor_info_note);
        presenter.saveVendor(vendor);
    }

    @Override
    public void onDelete(VendorEmailObject vendorEmailObj) {
        presenter.deleteEmail(vendorEmailObj);
    }

    @Override
    public void showVendor(VendorObject vendor) {
        this.vendor = vendor;
        field(R.id.fragment_vendor_info_name).setText(vendor.Name);
        field(R.id.fragment_vendor_info_phone).setText(vendor.Phone);
        field(R.id.fragment_vendor_info_email).setText(vendor.Email);
        field(R.id.fragment_vendor_info_address).setText(vendor.Address);
        field(R.id.fragment_vendor_info_note).setText(vendor.Note);
        if (listener != null) {
            listener.showVendor(vendor);
        }
    }

    @Override
    public void showVendorEmails(List<VendorEmailObject> emails) {
        RecyclerView list = rootView.findViewById(R.id.fragment_vendor_info_emails);
        list.setAdapter(new VendorEmailAdapter(emails, this));
        field(R.id.fragment_vendor_info_newEmail).setText("");
    }

    @Override
    public void showVendorLoadError(ErrorResponse err) {
        showError(R.string.error, R.string.there_is_error_while_process_data);
    }

    @Override
    public void showEmptyState() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void showVendorSaved(VendorObject vendor) {
        Toast.makeText(getContext(), R.string.save_success, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.showVendor(vendor);
        }
    }

    @Override
    public void showEmailSaveFailed() {
        showError(R.string.error, R.string.save_error_msg);
    }

    @Override
    public void showEmailDeleteFailed() {
        showError(R.string.error, R.string.delete_failed_msg);
    }
}
