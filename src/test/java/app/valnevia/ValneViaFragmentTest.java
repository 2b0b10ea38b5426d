package app.valnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.product.create.CreateNewProductActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import app.dao.factory.ReqItemTempDaoFactory;
import app.dao.factory.RequisitionDaoFactory;
import app.dao.factory.WelsaTraDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.dao.factory.VendorDaoFactory;
import app.request2.RequisitionDialogFragment;
import app.requisition3.RequisitionInfoFragment;
import app.util3.NumberFormatUtils;
import app.vendor.VendorInfoFragment;
import session.SessionHolder;

/** The order estimate (requisition draft) of the drawer's REQUISITION_NEW row. */
@RunWith(RobolectricTestRunner.class)
public class ValneViaFragmentTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ActivityController<PhoneMain> controller;
    private PhoneMain main;

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
        WorkManagerImpl.setDelegate(null);
    }

    private ValneViaFragment openTheDraft() throws Exception {
        UserObject admin = new UserObject();
        admin.UserName = admin.FullName = "ann" + System.nanoTime();
        admin.Email = admin.Phone = admin.Address = admin.Password = "";
        admin.RoleId = RoleObject.ROLE_ADMIN;
        admin.UserId = UserDaoFactory.create(context).insert(admin);
        SessionHolder.currentUser = admin;
        controller = Robolectric.buildActivity(PhoneMain.class).setup();
        main = controller.get();
        main.selectDrawerItem(MenuItemId.REQUISITION_NEW.ordinal());
        ShadowLooper.idleMainLooper();
        ValneViaFragment draft = (ValneViaFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> draft.getChildFragmentManager().findFragmentById(R.id.vendorInfoPane) != null); // the header is in
        return draft;
    }

    /** A picked product becomes a line of the draft's header, and the total follows its quantity. */
    @Test
    public void aPickedProductBecomesALineAndTheTotalFollowsItsQuantity() throws Exception {
        ProductObject soap = new ProductObject();
        soap.Name = "Soap";
        soap.OriginalPrice = 12.5;
        new ProductDAO(context).insert(soap);

        ValneViaFragment draft = openTheDraft();
        AutoCompleteTextView search = draft.requireView().findViewById(R.id.keywordProductAutoComplete);
        waitFor(() -> search.getAdapter() != null);
        ListView suggestions = new ListView(main);
        suggestions.setAdapter(search.getAdapter());
        draft.onItemClick(suggestions, null, 0, 0);
        RecyclerView lines = draft.requireView().findViewById(R.id.rcvValneViaItems);
        TextView total = draft.requireView().findViewById(R.id.tvTotal);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals(NumberFormatUtils.formatNumber(12.5), total.getText().toString());
        assertEquals(1, ReqItemTempDaoFactory.getInstance().getItems(drafts().get(0).welsaTraId).size());

        // The quantity dialog opens on the new line: 3 of them make the total.
        AlertDialog quantity = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DialogInputDecimal")).getDialog();
        ((EditText) ((ViewGroup) quantity.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("3");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> NumberFormatUtils.formatNumber(37.5).equals(total.getText().toString()));
    }

    /** The draft's vendor, ship-to and note are kept, and it reopens from the saved drafts. */
    @Test
    public void aDraftsVendorShipToAndNoteAreKeptAndItReopensFromTheSavedDrafts() throws Exception {
        VendorObject mill = new VendorObject();
        mill.Name = "Mill & Co";
        VendorDaoFactory.create(context).insert(mill);
        ValneViaFragment draft = openTheDraft();
        VendorInfoFragment vendorPane = (VendorInfoFragment) draft.getChildFragmentManager().findFragmentById(R.id.vendorInfoPane);
        AutoCompleteTextView vendors = vendorPane.requireView().findViewById(R.id.searchVendorAutoCompleteTextView);
        waitFor(() -> vendors.getAdapter() != null);
        ListView list = new ListView(main);
        list.setAdapter(vendors.getAdapter());
        int at = 0;
        while (!"Mill & Co".equals(((VendorObject) list.getAdapter().getItem(at)).Name)) at++;
        vendorPane.onItemClick(list, null, at, 0);
        View header = draft.getChildFragmentManager().findFragmentById(R.id.requisitionInfoPane).requireView();
        waitFor(() -> ((TextView) header.findViewById(R.id.shipToReceiverNameEditText)).length() > 0);
        ((EditText) header.findViewById(R.id.noteEditText)).setText("Before noon");
        ((EditText) header.findViewById(R.id.shipToAddressEditText)).setText("1 Quay St");
        waitFor(() -> "Mill & Co".equals(drafts().get(0).vendorName));
        WelsaTraObject other = new WelsaTraObject();
        other.vendorId = -1L;
        WelsaTraDaoFactory.getInstance().insertWithResult(other);

        pickSavedDraft(draft, context.getString(R.string.not_select_vendor_yet));
        pickSavedDraft(draft, "Mill & Co");
        waitFor(() -> draft.getChildFragmentManager().findFragmentById(R.id.requisitionInfoPane) instanceof RequisitionInfoFragment
                && ((TextView) draft.getChildFragmentManager().findFragmentById(R.id.requisitionInfoPane).requireView().findViewById(R.id.noteEditText)).getText().toString().equals("Before noon"));
        View reopened = draft.getChildFragmentManager().findFragmentById(R.id.requisitionInfoPane).requireView();
        assertEquals("1 Quay St", ((TextView) reopened.findViewById(R.id.shipToAddressEditText)).getText().toString());
        View vendor = draft.getChildFragmentManager().findFragmentById(R.id.vendorInfoPane).requireView();
        waitFor(() -> "Mill & Co".equals(((TextView) vendor.findViewById(R.id.vendorNameTextView)).getText().toString()));
    }

    private void moreOption(ValneViaFragment draft, int option) {
        draft.requireView().findViewById(R.id.moreOptionsButton).performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MoreOptionDialog")).requireView().findViewById(option).performClick();
    }

    /** From "more options": a product made in CreateNewProductActivity becomes a line of the draft. */
    @Test
    public void aProductMadeFromMoreOptionsBecomesALine() throws Exception {
        UnitObject box = new UnitObject();
        box.Name = "box";
        ProductObject soap = new ProductObject();
        soap.Name = "Soap";
        soap.UnitId = new UnitDAO(context).insert(box);
        long soapId = new ProductDAO(context).insert(soap);
        ValneViaFragment draft = openTheDraft();

        moreOption(draft, R.id.rdbAddNewProduct);
        Intent made = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CreateNewProductActivity.class.getName(), made.getComponent().getClassName());
        shadowOf(main).receiveResult(made, Activity.RESULT_OK,
                new Intent().putExtra("com.velberio.minishop.phone.product.create.CreateNewProductActivity.NEW_PRODUCT_ID", soapId));
        RecyclerView lines = draft.requireView().findViewById(R.id.rcvValneViaItems);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
    }

    /** "More options", saved drafts: the row showing the text given is picked. */
    private void pickSavedDraft(ValneViaFragment draft, String rowText) throws Exception {
        moreOption(draft, R.id.rdbShowHoldingList);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("WelsaTraHoldingListDialog") != null);
        RecyclerView rows = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("WelsaTraHoldingListDialog")).requireView().findViewById(R.id.welsaTraHoldingListRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        int at = 0;
        while (!rowText.equals(((TextView) rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.vendorName)).getText().toString())) at++;
        rows.findViewHolderForAdapterPosition(at).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A draft without a vendor is refused; with the vendor added from "more options" it is submitted and listed under REQUISITION_LIST. */
    @Test
    public void aDraftWithoutVendorIsRefusedAndASubmittedOneIsListed() throws Exception {
        // Online, WorkManager's work run at once: the sync that the submit asks for brings the requisition.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        Configuration now = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, now, new WorkManagerTaskExecutor(now.getTaskExecutor()), true));
        ValneViaFragment draft = openTheDraft();
        long headerId = drafts().get(0).welsaTraId;
        ReqItemTempObject line = new ReqItemTempObject();
        line.welsaTraId = headerId;
        line.prodName = "Soap";
        line.quantity = 2;
        line.price = 3;
        ReqItemTempDaoFactory.getInstance().insertWithResult(line);

        draft.requireView().findViewById(R.id.btnSubmitReq).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(headerId, (long) drafts().get(0).welsaTraId);

        moreOption(draft, R.id.rdbAddNewVendor);
        android.app.AlertDialog addVendor = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) addVendor.findViewById(R.id.dialog_add_vendor_edtName)).setText("Quay Mills");
        addVendor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> drafts().get(0).vendorId > 0);
        draft.requireView().findViewById(R.id.btnSubmitReq).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RequisitionDialogFragment") instanceof RequisitionDialogFragment);

        main.selectDrawerItem(MenuItemId.REQUISITION_LIST.ordinal());
        ShadowLooper.idleMainLooper();
        RecyclerView requisitions = main.findViewById(R.id.rvRequisition);
        waitFor(() -> requisitions.getAdapter().getItemCount() > 0);
        requisitions.measure(0, 0);
        requisitions.layout(0, 0, 480, 2000);
        TextView newest = requisitions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRequisitionId);
        assertEquals("Quay Mills", RequisitionDaoFactory.get(context).getById(Long.parseLong(newest.getText().toString())).VendorName);
    }

    /** Turning the screen while the quantity or the saved drafts show closes them. */
    @Test
    public void turningTheScreenClosesTheDraftsDialogs() throws Exception {
        ValneViaFragment draft = openTheDraft();
        draft.showQuantityDialog(new ReqItemTempObject());
        draft.showHoldingList(drafts());
        ShadowLooper.idleMainLooper();

        main = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogInputDecimal"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("WelsaTraHoldingListDialog"));
    }

    private static java.util.List<WelsaTraObject> drafts() {
        try {
            return WelsaTraDaoFactory.getInstance().getAll();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
