package app.usecase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.UseCases;
import app.dao.factory.CacheDaoFactory;
import app.db.DatabaseHelper;

/** Cloning a stored order starts a draft for the same customer with the order's items. */
@RunWith(RobolectricTestRunner.class)
public class CreatePurchaseUseCaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clonedOrderBecomesTheCurrentDraftWithItsItems() {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO po (POId, CustId, Status) VALUES (40, 7, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (40, 5, 12, 2, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (40, 6, 3, 1, 1)");

        CreatePurchaseUseCase.CreatePurchaseResponse response = (CreatePurchaseUseCase.CreatePurchaseResponse) UseCases.run(
                new CreatePurchaseUseCase(), new CreatePurchaseUseCase.CreatePurchaseRequest(40));

        long draftId = response.getTempPoId();
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT count(*), sum(SalePrice * Quantity) FROM poitem_temp WHERE POId = ?", new String[]{String.valueOf(draftId)})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            assertEquals(27, c.getDouble(1), 0);
        }
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT CustId FROM po_temp WHERE POId = ?", new String[]{String.valueOf(draftId)})) {
            c.moveToFirst();
            assertEquals(7, c.getLong(0));
        }
        helper.close();
        assertEquals(draftId, (long) CacheDaoFactory.getInstance().getLong("FragmentPurchase.CurrentTempPoId"));
    }
}
