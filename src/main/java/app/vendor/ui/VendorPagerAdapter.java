/*
 * Supplies the two pages of a vendor screen, an info page and a contacts page, each built for the
 * same vendor id. instantiateItem records which fragment the pager actually attached, keeping weak
 * references so getInfoFragment and getContactsFragment can return the live instances, and gives
 * the vendor listener to the info page. Both getters return null until their page has been
 * instantiated, or once its fragment has been garbage collected.
 */
package app.vendor.ui;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.vendormanagement.vendor.FragmentVendor;
import com.velberio.minishop.phone.vendormanagement.vendor.screens.FragmentVendorContacts;
import com.velberio.minishop.phone.vendormanagement.vendor.screens.FragmentVendorInfo;

import contract.VendorListener;

import java.lang.ref.WeakReference;

public class VendorPagerAdapter extends FragmentStatePagerAdapter {

    private Long vendorId;
    private WeakReference<FragmentVendorInfo> infoFragmentRef;
    private WeakReference<FragmentVendorContacts> contactsFragmentRef;
    /**
     * Held weakly, and it may wrap null because the constructor accepts a null listener.
     */
    private WeakReference<VendorListener> listenerRef;

    public VendorPagerAdapter(FragmentManager fragmentManager, Long vendorId, @Nullable VendorListener listener) {
        super(fragmentManager);

        this.vendorId = vendorId;
        this.listenerRef = new WeakReference<>(listener);
    }

    public FragmentVendor.AddContactListener getContactsFragment() {
        if (contactsFragmentRef != null) {
            return contactsFragmentRef.get();
        }
        return null;
    }

    public FragmentVendor.SaveVendorInfoListener getInfoFragment() {
        if (infoFragmentRef != null) {
            return infoFragmentRef.get();
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Pages are created new here, but the state-saving pager may return restored
                // fragments instead, which is why instantiateItem, not getItem, records the
                // references.
                return FragmentVendorInfo.newInstance(vendorId);
            case 1:
                return FragmentVendorContacts.newInstance(vendorId);
        }

        // Positions other than 0 and 1 give null; getCount keeps the pager to those two.
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return MyApp.getContext().getString(R.string.vendor);
            case 1:
                return MyApp.getContext().getString(R.string.contacts);

        }

        // Any other position falls back to the base title.
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);

        if (fragment instanceof FragmentVendorInfo) {
            FragmentVendorInfo f = (FragmentVendorInfo)fragment;

            // This runs for new and restored fragments alike, so a restored info page also gets
            // the listener again.
            if (listenerRef.get() != null) {
                f.setListener(listenerRef.get());
            }

            infoFragmentRef = new WeakReference<>(f);
        } else if (fragment instanceof FragmentVendorContacts) {
            contactsFragmentRef = new WeakReference<>((FragmentVendorContacts)fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the two cases handled in getItem and getPageTitle.
        return 2;
    }
}
