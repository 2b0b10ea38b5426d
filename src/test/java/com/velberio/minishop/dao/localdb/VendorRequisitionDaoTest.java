package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;
import com.velberio.minishop.domain.dbobjects.VendorEmailObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license.RecordStatus;

/** Vendors, their contacts and e-mail addresses, and the requisitions made to them. */
@RunWith(RobolectricTestRunner.class)
public class VendorRequisitionDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static VendorObject vendor(String name, String email, int status) {
        VendorObject v = new VendorObject();
        v.Name = name;
        v.Email = email;
        v.Address = "1 Main St";
        v.status = status;
        return v;
    }

    @Test
    public void vendorIsFoundByKeyWithItsActiveContactsAndEmails() throws Exception {
        VendorDAO vendors = new VendorDAO(context);
        long acme = vendors.insert(vendor("Acme Foods", "sales@acme.example", RecordStatus.ACTIVE));
        vendors.insert(vendor("Best Drinks", "acme-fan@best.example", RecordStatus.ACTIVE));
        vendors.insert(vendor("Acme Old", "", RecordStatus.DELETED));
        VendorContactDAO contacts = new VendorContactDAO(context);
        contacts.insert(contact(acme, "Cid", RecordStatus.ACTIVE));
        contacts.insert(contact(acme, "Dee", RecordStatus.DELETED));
        VendorEmailObject email = new VendorEmailObject();
        email.vendorId = acme;
        email.email = "orders@acme.example";
        new VendorEmailDAO(context).insert(email);

        assertEquals(2, vendors.searchByKey("acme").size());
        assertEquals("Acme Foods", vendors.searchByKey("foods").get(0).Name);
        assertEquals("Cid", contacts.getActiveContactor(acme).get(0).Name);
        assertEquals(1, contacts.getActiveContactor(acme).size());
        assertEquals("orders@acme.example", new VendorEmailDAO(context).getAllByVendorId(acme).get(0).email);
    }

    private static VendorContactObject contact(long vendorId, String name, int status) {
        VendorContactObject c = new VendorContactObject();
        c.VendorId = vendorId;
        c.Name = name;
        c.status = status;
        return c;
    }

    @Test
    public void requisitionDraftTakesTheChosenVendorAndDropsItsContact() throws Exception {
        WelsaTraDAO drafts = new WelsaTraDAO();
        long draftId = drafts.insert(new WelsaTraObject());
        VendorObject acme = vendor("Acme Foods", "sales@acme.example", RecordStatus.ACTIVE);
        acme.Id = 5;
        VendorContactObject cid = contact(5, "Cid", RecordStatus.ACTIVE);

        drafts.changeVendor(draftId, acme);
        assertEquals("Cid", drafts.changeContact(draftId, cid).contactName);
        WelsaTraObject draft = drafts.changeContact(draftId, null);

        assertEquals(Long.valueOf(5), draft.vendorId);
        assertEquals("sales@acme.example", draft.vendorEmail);
        assertNull(draft.contactName);
        assertEquals(1, drafts.getByVendorId(5).size());
    }

    @Test
    public void requisitionIsMarkedDeliveredOnceNoItemIsLeftToDeliver() throws Exception {
        ReqDAO requisitions = new ReqDAO(context);
        long reqId = requisitions.insert(new ReqObject());
        ReqItemDAO items = new ReqItemDAO(context);
        ReqItemObject item = new ReqItemObject();
        item.ReqId = reqId;
        long itemId = items.insert(item);

        requisitions.updateDeliveryStatus(reqId);
        assertEquals(0, requisitions.getById(reqId).DeliveryStatus);
        items.updateField(itemId, "DeliveryStatus", 1);
        requisitions.updateDeliveryStatus(reqId);
        assertEquals(1000, requisitions.getById(reqId).DeliveryStatus);
    }
}
