package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.Cursor;

import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.exceptions.SMException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.DatabaseHelper;

/** A customer's debt balance as the debt-track DAO keeps it. */
@RunWith(RobolectricTestRunner.class)
public class DebtTrackDAOTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void paymentLowersTheBalanceAndADeletedOrderTakesItsAmountOffTheLatestBalance() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.getWritableDatabase().execSQL("INSERT INTO cust (CustId, Name, Debt) VALUES (7, ?, 250)", new Object[]{"Ann"});
        DebtTrackDAO dao = new DebtTrackDAO(context);
        DebtTrackObject order = track(1, 100, 150, 250);
        order.referenceId = 40;
        dao.insert(order);

        long paymentId = dao.submitPayment(track(0, 250, 50, 200));
        DebtTrackObject payment = dao.getById(paymentId);
        assertEquals(2, payment.Type);
        assertEquals(paymentId, payment.referenceId);
        assertEquals(-50, payment.Changed, 0);
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT Debt FROM cust WHERE CustId = 7", null)) {
            c.moveToFirst();
            assertEquals(200, c.getDouble(0), 0);
        }
        helper.close();

        POObject po = new POObject();
        po.POId = 40;
        po.CustId = 7;
        dao.submitDeletePO(po);
        DebtTrackObject latest = dao.getCurrentDebtOfCustomer(7);
        assertEquals(4, latest.Type);
        assertEquals(200, latest.OldDebt, 0);
        assertEquals(50, latest.NewDebt, 0);
        assertEquals(3, dao.getAllByCustId(7).size());
    }

    @Test
    public void balanceAsideFromTheLocalRowsIsRefused() {
        assertThrows(SMException.class, () -> new DebtTrackDAO(context).getCurrentDebtOfCustomer(7, true));
    }

    private static DebtTrackObject track(int type, double oldDebt, double changed, double newDebt) {
        DebtTrackObject t = new DebtTrackObject();
        t.CustId = 7;
        t.Type = type;
        t.OldDebt = oldDebt;
        t.Changed = changed;
        t.NewDebt = newDebt;
        return t;
    }
}
