/*
 * Hosts a vendor's detail screen: a tab strip over a two-page pager, one floating action button
 * per page, and a title with the vendor name. newInstance stores the vendor id and name as
 * arguments, onCreate reads them, and onCreateView binds the views and then builds the pager
 * adapter and title from them. Switching pages swaps which button is visible, and each button
 * forwards its click to the matching page fragment taken from the adapter. The VendorView and
 * VendorListener callbacks update the title or the button mode, and permission request 103 ends in
 * a granted or denied dialog.
 */
package com.velberio.minishop.phone.vendormanagement.vendor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import contract.VendorListener;
import contract.VendorView;

import app.dialog2.AlertMessageDialog;

import app.vendor.ui.VendorPagerAdapter;

public class FragmentVendor extends PhoneBaseFragment implements VendorView, VendorListener {
    @BindView(R.id.fragment_vendor_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_vendor_viewPager)
    ViewPager viewPager;
    @BindView(R.id.fragment_vendor_btnSaveVendorInfo)
    FloatingActionButton saveVendorInfoFloatingActionButton;
    @BindView(R.id.fragment_vendor_btnAddNewContact)
    FloatingActionButton addContactFloatingActionButton;
    @BindView(R.id.fragment_vendor_titleTextView)
    TextView titleTextView;
    /**
     * Read from the "VENDOR_ID" argument in onCreate and handed to the pager adapter; it stays 0
     * when no arguments were set.
     */
    long vendorId;
    /**
     * Starts as the empty string so updateTitle still has text when no arguments were supplied.
     */
    String vendorName = "";
    /**
     * Created in setupViewPager during onCreateView; the button handlers dereference it, so they
     * work only after the view exists.
     */
    private VendorPagerAdapter pagerAdapter;
    /**
     * Position 0 shows the save button and position 1 the add-contact button; any other position
     * leaves both buttons as they are.
     */
    private void handlePageSelected(int position) {
        switch (position) {
            case 0:
                showSaveMode();
                break;
            case 1:
                showAddContactMode();
                break;
        }
    }

    private void setupViewPager() {
        // The child fragment manager scopes the page fragments to this fragment; vendorId must
        // already have been read in onCreate.
        pagerAdapter = new VendorPagerAdapter(getChildFragmentManager(), vendorId, this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager does not call onPageSelected for the first page shown, so the starting button
        // visibility comes from the layout until the user switches pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                handlePageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void updateTitle() {
        titleTextView.setText(vendorName);
    }

    /**
     * putLong unboxes vendorId, so passing null throws NullPointerException here.
     */
    public static FragmentVendor newInstance(Long vendorId, String vendorName) {
        FragmentVendor fragment = new FragmentVendor();

        Bundle parameters = new Bundle();
        parameters.putLong("VENDOR_ID", vendorId);
        parameters.putString("VENDOR_NAME", vendorName);
        fragment.setArguments(parameters);
        return fragment;
    }

    @OnClick
    public void addNewVendorContact() {
        // Delegates to the contacts page fragment held by the adapter; this fragment adds nothing
        // itself.
        pagerAdapter.getContactsFragment().addContact();
    }

    @OnClick
    public void saveVendorInfoOnClick() {
        // Delegates to the info page fragment held by the adapter.
        pagerAdapter.getInfoFragment().saveVendorInfo();
    }

    private void showSaveMode() {
        saveVendorInfoFloatingActionButton.show();
        addContactFloatingActionButton.hide();
    }

    @Override
    protected String getScreenClass() {
        return "FragmentVendor";
    }

    @Override
    public void showVendor(VendorObject vendor) {
        // Replaces the name taken from the arguments with the name of the loaded vendor.
        titleTextView.setText(vendor.Name);
    }

    @Override
    public void showAddContactMode() {
        saveVendorInfoFloatingActionButton.hide();
        addContactFloatingActionButton.show();
    }

    @Override
    public void hideAddContactButton() {
        addContactFloatingActionButton.hide();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Declares that this fragment adds no options menu, so onCreateOptionsMenu is not invoked
        // while this setting holds.
        setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave vendorId at 0 and vendorName empty.
        if (getArguments() != null) {
            vendorId = getArguments().getLong("VENDOR_ID");
            vendorName = getArguments().getString("VENDOR_NAME");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu items are added only while the navigation drawer is closed.
        if (!phoneActivity.getNavigationDrawer().isDrawerOpen()) {
            inflater.inflate(R.menu.menu_phone_vendor_detail, menu);
            phoneActivity.restoreActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vendor, container, false);
        // Binding must come first, because setupViewPager and updateTitle both use the bound
        // views.
        ButterKnife.bind(this, rootView);
        setupViewPager();
        updateTitle();

        return rootView;
    }

    @OnClick
    public void onMenuOnClick() {
        refreshMainScreen();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Check if the only required permission has been granted
        switch (requestCode) {
            case 103:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission has been granted.
                    new AlertMessageDialog(getActivity(), R.string.granted_permission_dialog_title,
                            R.string.granted_permission_dialog_message).show();
                } else {
                    // Permission request was denied.
                    new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title,
                            R.string.denied_permission_dialog_message).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Single-method callback for saving vendor info.
     */
    public interface SaveVendorInfoListener {
        void saveVendorInfo();
    }

    /**
     * Single-method callback for adding a contact.
     */
    public interface AddContactListener {
        void addContact();
    }
}
