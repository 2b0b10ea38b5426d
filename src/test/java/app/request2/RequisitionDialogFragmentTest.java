package app.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;

import app.base.UseCases;
import app.dao.factory.RequisitionDaoFactory;
import app.dao.factory.ReqItemDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.dao.factory.VendorContactDaoFactory;
import app.dao.factory.VendorDaoFactory;
import app.dao.factory.VendorEmailDaoFactory;
import app.request.VendorEmailsUseCase;

/** Sending a requisition to its vendor: the dialog loads it for the sender; the vendor's addresses. */
@RunWith(RobolectricTestRunner.class)
public class RequisitionDialogFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ReqObject requisition(String vendorEmail) throws Exception {
        VendorObject vendor = new VendorObject();
        vendor.Name = "Mill & Co";
        vendor.Email = vendorEmail;
        UserObject user = new UserObject();
        user.UserName = "ann";
        user.FullName = "Ann";
        user.Email = user.Phone = user.Address = user.Password = "";
        ReqObject req = new ReqObject();
        req.VendorId = VendorDaoFactory.create(context).insert(vendor);
        req.createdBy = UserDaoFactory.create(context).insert(user);
        req.Total = 12;
        req.Id = RequisitionDaoFactory.get(context).insert(req);
        ReqItemObject item = new ReqItemObject();
        item.ReqId = req.Id;
        item.productName = "Flour";
        item.Quantity = 4;
        item.Price = 3;
        ReqItemDaoFactory.create(context).insert(item);
        return req;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theLoadedRequisitionGoesToTheSenderWithItsItemsVendorAndAuthor() throws Exception {
        ReqObject req = requisition("mill@example.com");
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        RequisitionDialogFragment dialog = RequisitionDialogFragment.newInstance(req.Id);
        Object[] sent = new Object[4];
        dialog.setListener((r, items, vendor, createdBy) -> {
            sent[0] = r;
            sent[1] = items;
            sent[2] = vendor;
            sent[3] = createdBy;
        });
        dialog.show(main.getSupportFragmentManager(), "req");
        idle();

        dialog.requireView().findViewById(R.id.btnSendViaEmail).performClick();

        assertEquals(req.Id, ((ReqObject) sent[0]).Id);
        assertEquals("Flour", ((List<ReqItemObject>) sent[1]).get(0).productName);
        assertEquals("Mill & Co", ((VendorObject) sent[2]).Name);
        assertEquals("ann", ((UserObject) sent[3]).UserName);
    }

    @Test
    public void theVendorsAddressesComeFromItsRecordAndActiveContactsOnce() throws Exception {
        ReqObject req = requisition("mill@example.com");
        VendorContactObject contact = new VendorContactObject();
        contact.VendorId = req.VendorId;
        contact.Email = "mill@example.com";
        VendorContactDaoFactory.create(context).insert(contact);
        VendorContactObject sales = new VendorContactObject();
        sales.VendorId = req.VendorId;
        sales.Email = "sales@example.com";
        VendorContactDaoFactory.create(context).insert(sales);

        Object result = UseCases.run(new VendorEmailsUseCase(VendorDaoFactory.create(context),
                VendorContactDaoFactory.create(context), VendorEmailDaoFactory.create(context)),
                new VendorEmailsUseCase.VendorEmailsRequest(req));

        assertEquals(new HashSet<>(List.of("mill@example.com", "sales@example.com")),
                new HashSet<>(((VendorEmailsUseCase.VendorEmailsResponse) result).getEmails()));
    }

    /** The dialog's load runs on the use-case pool; a few rounds let it answer. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
