package app.requisition2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.dao.factory.RequisitionDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.ReqItemDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.dao.factory.VendorDaoFactory;
import app.emails.EmailSelectDialog;
import app.request2.RequisitionDialogFragment;
import app.valnevia.ValneViaFragment;
import requisition.ImportRequisitionDialog;
import session.SessionHolder;

/** The drawer's REQUISITION_LIST row: the list, sending by e-mail, receiving into stock. */
@RunWith(RobolectricTestRunner.class)
public class RequisitionsFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<PhoneMain> controller;
    private PhoneMain main;

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    /** A requisition of 4 of the product from a vendor with an address, at the delivery and e-mail status given. */
    private ReqObject requisition(int deliveryStatus, int emailed, long prodId) throws Exception {
        VendorObject vendor = new VendorObject();
        vendor.Name = "Mill & Co";
        vendor.Email = "mill@example.com";
        ReqObject req = new ReqObject();
        req.VendorId = VendorDaoFactory.create(context).insert(vendor);
        req.VendorName = vendor.Name;
        req.DeliveryStatus = deliveryStatus;
        req.isEmailed = emailed;
        UserObject ann = new UserObject();
        ann.UserName = ann.FullName = "ann" + System.nanoTime();
        ann.Email = ann.Phone = ann.Address = ann.Password = "";
        req.createdBy = UserDaoFactory.create(context).insert(ann);
        req.Id = RequisitionDaoFactory.get(context).insert(req);
        ReqItemObject item = new ReqItemObject();
        item.ReqId = req.Id;
        item.ProdId = prodId;
        item.productName = "Flour";
        item.Quantity = 4;
        ReqItemDaoFactory.create(context).insert(item);
        return req;
    }

    private RecyclerView openTheList() throws Exception {
        UserObject admin = new UserObject();
        admin.UserId = 7L;
        admin.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = admin;
        controller = Robolectric.buildActivity(PhoneMain.class).setup();
        main = controller.get();
        main.selectDrawerItem(MenuItemId.REQUISITION_LIST.ordinal());
        ShadowLooper.idleMainLooper();
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = screen.requireView().findViewById(R.id.rvRequisition);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    private boolean shown(Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
    }

    private <T> T dialog(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theListShowsTheRequisitionsInProgressOnly() throws Exception {
        ReqObject open = requisition(0, 0, 0);
        requisition(6, 0, 0);

        RecyclerView list = openTheList();

        assertEquals(1, list.getAdapter().getItemCount());
        TextView id = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRequisitionId);
        assertEquals(String.valueOf(open.Id), id.getText().toString());
    }

    @Test
    public void theAddButtonOpensANewOrderEstimate() throws Exception {
        requisition(0, 0, 0);
        openTheList();

        main.findViewById(R.id.btFloatAddRequisition).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ValneViaFragment);
    }

    @Test
    public void sendingMailsTheRequisitionThroughTheServerAndMarksItEmailed() throws Exception {
        ReqObject req = requisition(0, 0, 0);
        RecyclerView list = openTheList();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSend).performClick();
        waitFor(() -> shown(EmailSelectDialog.class));
        EmailSelectDialog<?> emails = dialog(EmailSelectDialog.class);
        ((EditText) emails.requireView().findViewById(R.id.edtEnterEmail)).setText("mill@example.com");
        emails.requireView().findViewById(R.id.btnOk).performClick();
        waitFor(() -> RequisitionDaoFactory.get(context).getById(req.Id).isEmailed == 1);

        assertEquals(1, RequisitionDaoFactory.get(context).getById(req.Id).isEmailed);
    }

    @Test
    public void turningTheScreenWhileTheAddressesShowClosesThem() throws Exception {
        requisition(0, 0, 0);
        RecyclerView list = openTheList();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSend).performClick();
        waitFor(() -> shown(EmailSelectDialog.class));

        main = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertFalse(shown(EmailSelectDialog.class));
    }

    @Test
    public void anEmailedRequisitionIsSentAgainOnlyAfterAskingThroughTheRequisitionDialog() throws Exception {
        requisition(0, 1, 0);
        RecyclerView list = openTheList();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSend).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(RequisitionDialogFragment.class) || shown(EmailSelectDialog.class));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RequisitionDialogFragment send = dialog(RequisitionDialogFragment.class);
        for (int i = 0; i < 30; i++) { // the dialog loads the requisition on the use-case pool
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        send.requireView().findViewById(R.id.btnSendViaEmail).performClick();
        waitFor(() -> shown(EmailSelectDialog.class));

        assertTrue(shown(EmailSelectDialog.class));
    }

    @Test
    public void receivingMarksTheRequisitionReceivedAndRaisesStock() throws Exception {
        ProductObject flour = new ProductObject();
        flour.Name = "Flour";
        flour.Quantity = 5;
        long prodId = ProductRepository.getInstance().insert(flour);
        ReqObject req = requisition(0, 0, prodId);
        RecyclerView list = openTheList();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnImportProduct).performClick();
        ShadowLooper.idleMainLooper();
        ImportRequisitionDialog receive = dialog(ImportRequisitionDialog.class);
        receive.requireView().findViewById(R.id.btnImportAll).performClick();
        waitFor(() -> !receive.isAdded());

        assertEquals(6, RequisitionDaoFactory.get(context).getById(req.Id).DeliveryStatus);
        assertEquals(9, ProductRepository.getInstance().getById(prodId).Quantity, 0);
    }

    @Test
    public void turningTheScreenWhileTheReceivingShowsClosesIt() throws Exception {
        requisition(0, 0, 0);
        RecyclerView list = openTheList();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnImportProduct).performClick();
        ShadowLooper.idleMainLooper();

        main = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogImportRequisition"));
    }
}
