package app.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dao.factory.UserDaoFactory;
import app.db.DatabaseHelper;
import pdf.render.PageSizer;
import session.SessionHolder;

/** An order stored in the local database becomes a receipt picture at the page width. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptRendererTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedOrderRendersAtPageWidth() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO users (UserId, UserName, FullName) VALUES (3, 'ann', ?)", new Object[]{"Ann Lee"});
        db.execSQL("INSERT INTO cust (CustId, Name) VALUES (7, ?)", new Object[]{"Bob"});
        db.execSQL("INSERT INTO unit (UnitId, Name) VALUES (1, ?)", new Object[]{"box"});
        db.execSQL("INSERT INTO prod (ProdId, CatId, Name, UnitId, Status) VALUES (5, 1, ?, 1, 1)", new Object[]{"Tea"});
        db.execSQL("INSERT INTO po (POId, CustId, CreatedBy, Status) VALUES (40, 7, 3, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, productName, unitName, SalePrice, Quantity, Status) VALUES (40, 5, 'Tea', 'box', 12, 2, 1)");
        helper.close();

        // The order is read back stamped with the signed-in user, who is named on the receipt.
        SessionHolder.currentUser = UserDaoFactory.create(context).getById(3);
        Bitmap receipt = ReceiptRenderer.createOrderReceipt(context, 40);
        assertEquals(PageSizer.instance.getBaseWidth(), receipt.getWidth());
        assertTrue(receipt.getHeight() > 0);
        SessionHolder.currentUser = null;
    }
}
