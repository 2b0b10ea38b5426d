package app.dao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.VendorEmailObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.exceptions.SMException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.util3.ApiErrorCode;

/** The web DAOs against the stand-in for the app's web services. */
@RunWith(RobolectricTestRunner.class)
public class WebDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unitIsInsertedFoundChangedSyncedAndDeleted() throws Exception {
        UnitDaoImpl units = new UnitDaoImpl(context);
        UnitObject unit = new UnitObject();
        unit.Name = "crate";
        long id = units.insert(unit);
        long stamped = units.getById(id).lastUpdated;

        assertEquals(1, units.updateField(id, "Name", "big crate"));
        assertEquals(id, units.findUnitByName("big crate").get(0).UnitId);
        List<UnitObject> changed = units.syncSince(stamped + 1, 0, 100);
        assertEquals(List.of("big crate"), changed.stream().map(u -> u.Name).collect(Collectors.toList()));

        assertEquals(1, units.deleteById(id));
        assertTrue(units.findUnitByName("big crate").isEmpty());
        assertNull(units.getById(id));
    }

    @Test
    public void deletingAnUnknownCustomerIsAnError() throws Exception {
        CustomerWsDao customers = new CustomerWsDao(context);
        CustomerObject customer = new CustomerObject();
        customer.Name = "Bea";
        long id = customers.insert(customer);

        assertEquals(ApiErrorCode.OK, customers.DeleteCust(id, 2));
        assertEquals(ApiErrorCode.GENERAL_ERR, customers.DeleteCust(id + 1000, 2));
    }

    @Test
    public void emailedRequisitionKeepsTheAddressesForItsVendor() throws Exception {
        VendorObject vendor = new VendorObject();
        vendor.Name = "Dairy";
        long vendorId = new VendorWsDao(context).insert(vendor);
        ReqObject req = new ReqObject();
        req.VendorId = vendorId;
        long reqId = new ReqDaoImpl(context).insert(req);

        new EmailNotificationRemote().sendEmails(reqId, List.of("orders@dairy.example"));

        assertEquals(1, new ReqDaoImpl(context).getById(reqId).isEmailed);
        List<VendorEmailObject> emails = new VendorEmailWsDao(context).findActiveObjectsByField("vendorId", vendorId);
        assertEquals("orders@dairy.example", emails.get(0).email);
        try {
            new EmailNotificationRemote().sendEmails(reqId + 1000, List.of("orders@dairy.example"));
            fail("an unknown requisition was e-mailed");
        } catch (SMException expected) {
            assertEquals("cannot send email", expected.getMessage());
        }
    }
}
