package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject;
import com.velberio.minishop.domain.dbobjects.RetDetailObject;
import com.velberio.minishop.domain.dbobjects.ViewHistoryObject;
import com.velberio.minishop.domain.dbobjects.ViewReportSoldProductObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.db.DatabaseHelper;

/** The sold-product report, the stock figures it adds and the history of a product's sales and returns. */
@RunWith(RobolectricTestRunner.class)
public class SoldProductAndHistoryDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void products() {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO prod (ProdId, CatId, SerialNum, Name, Quantity, Ordered) VALUES (1, 0, ?, ?, 9, 2), (2, 0, ?, ?, 4, 0), (3, 0, ?, ?, 1, 0)",
                new Object[]{"A-1", "Apple", "B-2", "Bread", "C-3", "Corn"});
        helper.close();
    }

    private static POItemObject item(long poId, long prodId, double quantity, long createdDate) {
        POItemObject item = new POItemObject();
        item.POId = poId;
        item.ProdId = prodId;
        item.Quantity = quantity;
        item.createdDate = createdDate;
        return item;
    }

    @Test
    public void soldProductsAreSummedPerProductInsideThePeriod() throws Exception {
        products();
        POItemDAO items = new POItemDAO(context);
        items.insert(item(1, 1, 2, 1000));
        items.insert(item(2, 1, 3, 2000));
        items.insert(item(3, 1, 10, 5000));
        items.insert(item(3, 2, 1, 2000));

        ArrayList<ViewReportSoldProductObject> sold = new ViewReportSoldProductDAO(context).getReportSoldProductInPeriod(1000, 2000);
        sold.sort((a, b) -> Long.compare(a.prodId, b.prodId));
        assertEquals(2, sold.size());
        ViewReportSoldProductObject apple = sold.get(0);
        assertEquals("Apple", apple.productName);
        assertEquals("A-1", apple.code);
        assertEquals(9, apple.inStock, 0);
        assertEquals(2, apple.backlog, 0);
        assertEquals(5, apple.soldAmount, 0);
        assertEquals(1, sold.get(1).soldAmount, 0);
    }

    @Test
    public void aProductRenamedBetweenSalesKeepsOneRowWithItsWholeSoldAmount() throws Exception {
        products();
        POItemDAO items = new POItemDAO(context);
        POItemObject before = item(1, 1, 2, 1000);
        before.productName = "Apple";
        items.insert(before);
        POItemObject after = item(2, 1, 3, 2000);
        after.productName = "Red apple";
        items.insert(after);

        ArrayList<ViewReportSoldProductObject> sold = new ViewReportSoldProductDAO(context).getReportSoldProductInPeriod(1000, 2000);
        assertEquals(1, sold.size());
        assertEquals(1, sold.get(0).prodId);
        assertEquals(5, sold.get(0).soldAmount, 0);
    }

    @Test
    public void orderedAndDeliveringQuantitiesArePositiveTotalsPerProduct() throws Exception {
        ReqItemTempDAO temp = new ReqItemTempDAO();
        temp.insert(tempItem(1, 2));
        temp.insert(tempItem(1, 3));
        temp.insert(tempItem(2, -1));
        assertEquals("{1=5.0}", temp.getSumOfOrderingByProduct().toString());

        ReqItemDAO items = new ReqItemDAO(context);
        items.insert(reqItem(1, 4, 0));
        items.insert(reqItem(1, 6, 1));
        Map<Long, Double> delivering = items.getSumOfQuantityForDeliveringProduct();
        assertEquals("{1=4.0}", delivering.toString());
    }

    private static ReqItemTempObject tempItem(long prodId, double quantity) {
        ReqItemTempObject item = new ReqItemTempObject();
        item.welsaTraId = 1L;
        item.prodId = prodId;
        item.quantity = quantity;
        return item;
    }

    private static ReqItemObject reqItem(long prodId, double quantity, int deliveryStatus) {
        ReqItemObject item = new ReqItemObject();
        item.ProdId = prodId;
        item.Quantity = quantity;
        item.DeliveryStatus = deliveryStatus;
        return item;
    }

    @Test
    public void productHistoryHoldsTheOrdersAndReturnsOfTheProduct() throws Exception {
        long itemId = new POItemDAO(context).insert(item(40, 5, 3, 1500));
        new POItemDAO(context).insert(item(41, 6, 1, 1500));
        RetDetailDAO returns = new RetDetailDAO(context);
        returns.insert(returned(9, itemId, 1));
        returns.insert(returned(9, itemId, 1));
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.getWritableDatabase().execSQL("INSERT INTO ret (Id, PoId) VALUES (9, 40)");
        helper.getWritableDatabase().execSQL("INSERT INTO po (POId, CustId) VALUES (40, 7), (41, 7)");
        helper.close();
        DebtTrackDAO debts = new DebtTrackDAO(context);
        debts.insert(track(1, 40));
        debts.insert(track(1, 41));
        debts.insert(track(2, 0));
        debts.insert(track(3, 9));

        List<ViewHistoryObject> history = new ViewHistoryDAO(context).searchByProductId(5L, new Date(1000), new Date(2000));
        assertEquals(2, history.size());
        assertEquals(3, history.get(0).Type);
        assertEquals(1, history.get(1).Type);
        assertEquals(40, history.get(1).PoId);
        assertEquals(2, new ViewReturnDetailDAO(context).getById(itemId).Quantity, 0);
    }

    private static RetDetailObject returned(long retId, long itemId, double quantity) {
        RetDetailObject r = new RetDetailObject();
        r.RetId = retId;
        r.ItemId = itemId;
        r.Quantity = quantity;
        r.createdDate = 1500;
        return r;
    }

    private static DebtTrackObject track(int type, long referenceId) {
        DebtTrackObject t = new DebtTrackObject();
        t.CustId = 7;
        t.Type = type;
        t.referenceId = referenceId;
        return t;
    }
}
