package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ViewPOCustomerDAOTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The delivery screen asks for a month as yyyyMMdd bounds, the form of po.DeliveryDate. */
    @Test
    public void aMonthInYyyyMMddBoundsListsThatMonthsDeliveries() throws Exception {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO cust (CustId, Name) VALUES (7, 'Ann')");
        db.execSQL("INSERT INTO po (POId, CustId, DeliveryDate, DeliveryDateTime, Status) VALUES (40, 7, 20231114, 1699920000, 1)");
        db.close();

        assertEquals(40, new ViewPOCustomerDAO(context).getAllByPeriod(20231100, 20231131, 0, 100).get(0).POId);
    }
}
