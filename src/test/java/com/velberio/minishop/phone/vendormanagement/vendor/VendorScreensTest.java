package com.velberio.minishop.phone.vendormanagement.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.dao.factory.VendorContactDaoFactory;
import app.dao.factory.VendorDaoFactory;
import app.license.RecordStatus;
import app.resources2.ViewIds;
import app.vendor.VendorInfoFragment;
import session.SessionHolder;

/** The drawer's VENDOR row lists vendors; a row opens the vendor's details and contacts (a bad e-mail is refused). */
@RunWith(RobolectricTestRunner.class)
public class VendorScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private long millId;
    private PhoneMain main;

    @Before
    public void openTheVendorList() throws Exception {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        millId = addVendor("Mill & Co");
        addVendor("Baker");
        main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.VENDOR.ordinal());
        ShadowLooper.idleMainLooper();
        waitFor(() -> rows().getAdapter().getItemCount() == 2);
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private long addVendor(String name) throws Exception {
        VendorObject vendor = new VendorObject();
        vendor.Name = name;
        return VendorDaoFactory.create(context).insert(vendor);
    }

    private RecyclerView rows() {
        return main.findViewById(R.id.fragment_list_vendor_vendorsRecyclerView);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theListSearchesAndADeleteDeactivatesTheVendor() throws Exception {
        ((FragmentListVendor) main.getSupportFragmentManager().findFragmentById(R.id.container)).onSearch("Mill");
        waitFor(() -> rows().getAdapter().getItemCount() == 1);
        assertEquals(1, rows().getAdapter().getItemCount());

        rows().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vendor_recycler_view_item_deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> VendorDaoFactory.create(context).getById(millId).status == RecordStatus.INACTIVE
                && rows().getAdapter().getItemCount() == 1);

        assertEquals(RecordStatus.INACTIVE, VendorDaoFactory.create(context).getById(millId).status);
        assertEquals(1, rows().getAdapter().getItemCount());
    }

    @Test
    public void aContactAddedOnTheVendorsDetailIsSaved() throws Exception {
        rows().findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> main.findViewById(R.id.fragment_vendor_info_name) != null
                && "Mill & Co".equals(((EditText) main.findViewById(R.id.fragment_vendor_info_name)).getText().toString()));
        assertEquals("Mill & Co", ((EditText) main.findViewById(R.id.fragment_vendor_info_name)).getText().toString());
        ((ViewPager) main.findViewById(R.id.fragment_vendor_viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.fragment_vendor_btnAddNewContact).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_vendor_contact_name)).setText("Lan");
        ((EditText) dialog.findViewById(R.id.dialog_add_vendor_contact_phone)).setText("0907");
        EditText email = dialog.findViewById(R.id.dialog_add_vendor_contact_email);
        email.setText("lan@");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing() && email.getError() != null);
        email.setText("lan@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());

        List<VendorContactObject> contacts = VendorContactDaoFactory.create(context).getActiveContactor(millId);
        assertEquals(1, contacts.size());
        assertEquals("lan@example.com", contacts.get(0).Email);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.fragment_vendor_contacts_list)).getAdapter().getItemCount());
    }

    /** The requisition's vendor pane takes its presenter from Koin; it offers the active vendors. */
    @Test
    public void theRequisitionVendorPaneGetsItsPresenterFromKoin() throws Exception {
        main.showFragment(VendorInfoFragment.newInstance(null));
        waitFor(() -> main.findViewById(ViewIds.searchVendorAutoCompleteTextView) != null
                && ((AutoCompleteTextView) main.findViewById(ViewIds.searchVendorAutoCompleteTextView)).getAdapter() != null);

        assertEquals(2, ((AutoCompleteTextView) main.findViewById(ViewIds.searchVendorAutoCompleteTextView)).getAdapter().getCount());
    }
}
