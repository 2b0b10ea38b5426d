package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.CydaNorObject;
import com.velberio.minishop.domain.dbobjects.POItemTempObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;
import com.velberio.minishop.dto.SubmitPOResultDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A sale through the local DAOs: the held draft, its submit, and the views that read it back. */
@RunWith(RobolectricTestRunner.class)
public class SaleDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ProductDAO products = new ProductDAO(context);
    private final CydaNorDAO drafts = new CydaNorDAO(context);
    private long custId;
    private long soap;
    private long salt;

    @Before
    public void shop() throws Exception {
        CustomerObject ann = new CustomerObject();
        ann.Name = "Ann";
        ann.Debt = 100;
        custId = new CustDAO(context).insert(ann);
        UnitObject box = new UnitObject();
        box.Name = "box";
        long unitId = new UnitDAO(context).insert(box);
        soap = products.insert(product("Soap", unitId));
        salt = products.insert(product("Salt", unitId));
    }

    private static ProductObject product(String name, long unitId) {
        ProductObject p = new ProductObject();
        p.Name = name;
        p.UnitId = unitId;
        p.Quantity = 10;
        return p;
    }

    /** A held draft of the customer with one line per {product, quantity, price, deliver status}. */
    private long draft(double[]... lines) throws Exception {
        long draftId = drafts.insertNewPo(custId);
        for (double[] line : lines) {
            POItemTempObject item = new POItemTempObject();
            item.POId = draftId;
            item.ProdId = (long) line[0];
            item.Quantity = line[1];
            item.SalePrice = line[2];
            item.DeliverStatus = (int) line[3];
            new POItemTempDAO(context).insert(item);
        }
        return draftId;
    }

    private SubmitPOResultDto submit(long draftId, double oldDebt) throws Exception {
        CydaNorObject draft = drafts.getById(draftId);
        draft.PrePaid = 50;
        draft.TotalDiscount = 5;
        draft.DeliveryDateTime = 1_700_000_000L;
        List<ViewPoItemTempObject> lines = new ViewPOItemTempDAO(context).findActiveObjectsByField("POId", draftId);
        double total = 0;
        for (ViewPoItemTempObject line : lines) total += line.Revenue;
        return new PODAO(context).submitPOByViewPOItemTempObjs(draft, lines, oldDebt, total);
    }

    @Test
    public void heldDraftIsSubmittedAsASaleAndReadBackThroughTheViews() throws Exception {
        long draftId = draft(new double[]{soap, 2, 15.5, 1}, new double[]{salt, 1, 4, 0});
        assertEquals("Ann", new ViewCydaNorDAO(context).getAll().get(0).CustName);

        SubmitPOResultDto sale = submit(draftId, 100);

        long poId = sale.getPoObject().POId;
        assertEquals(2, sale.getItemObjects().size());
        // 100 owed + 35 bought - 50 prepaid - 5 discount
        assertEquals(80.0, sale.getCustomerObject().Debt, 0);
        assertEquals(80.0, sale.getDebtTrackAfterSale().NewDebt, 0);
        // The soap left the shelf; the salt, delivered later, is on order.
        assertEquals(8.0, products.getById(soap).Quantity, 0);
        assertEquals(10.0, products.getById(salt).Quantity, 0);
        assertEquals(1.0, products.getById(salt).Ordered, 0);
        assertTrue(new ViewCydaNorDAO(context).getAll().isEmpty());
        assertTrue(new POItemTempDAO(context).findByField("POId", draftId).isEmpty());

        assertEquals(2, new ViewPOItemAfterChangeDAO(context).findActiveObjectsByField("POId", poId).size());
        assertEquals(35.0, new ViewDebtTrackDAO(context).getAllOrderByCustId(custId).get(0).Total, 0);
        List<ViewPOCustomerObject> toDeliver = new ViewPOCustomerDAO(context)
                .getNotDeliveries((int) sale.getPoObject().DeliveryDate, 0, 10);
        assertEquals(poId, toDeliver.get(0).POId);
        assertEquals("Ann", toDeliver.get(0).Name);
    }

    @Test
    public void aSaleDeliveredInFullIsListedAsDeliveredInItsPeriod() throws Exception {
        long poId = submit(draft(new double[]{soap, 1, 3, 1}), 0).getPoObject().POId;
        ViewPOCustomerDAO deliveries = new ViewPOCustomerDAO(context);

        assertEquals(poId, deliveries.getAllByPeriod(1_699_999_000L, 1_700_001_000L, 1, 0, 10).get(0).POId);
        assertTrue(deliveries.getAllNotDeliveries(0, 10).isEmpty());
        assertTrue(deliveries.getAllByPeriod(1_700_001_000L, 1_700_002_000L, 0, 10).isEmpty());
    }

    @Test
    public void deletedDraftTakesItsItemsAlong() throws Exception {
        long draftId = draft(new double[]{soap, 1, 3, 0});
        drafts.deletePO(draftId);

        assertTrue(new ViewCydaNorDAO(context).getAll().isEmpty());
        assertTrue(new POItemTempDAO(context).findByField("POId", draftId).isEmpty());
    }

    @Test
    public void deletingASaleTakesItsAmountOffTheCustomersDebt() throws Exception {
        long poId = submit(draft(new double[]{soap, 2, 10, 1}), 100).getPoObject().POId;
        PODAO orders = new PODAO(context);

        assertEquals(1, orders.deleteById(poId));
        // 100 + 20 - 50 - 5 = 65 after the sale, less the sale's 65 - 100 = -35 change
        assertEquals(100.0, new CustDAO(context).getById(custId).Debt, 0);
        assertTrue(orders.getPOWithCustID(custId).isEmpty());
        assertThrows(RuntimeException.class, () -> orders.deleteById(poId + 1));
    }
}
