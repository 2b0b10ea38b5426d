package app.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.RetDAO;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.RetObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import app.dao.factory.ProductRepository;
import app.dao.factory.UnitDaoFactory;
import app.db.DatabaseHelper;
import app.repo.BaseRepository;

/** Returning products of a past order (job 24). */
@RunWith(RobolectricTestRunner.class)
public class ReturnProductsDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

    /** Order 60 of 5 boxes of tea; the dialog open on it, 'returned' set when it reports success. */
    private AlertDialog open(AtomicBoolean returned) throws Exception {
        UnitObject unit = new UnitObject();
        unit.Name = "box";
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.UnitId = UnitDaoFactory.create(context).insert(unit);
        long teaId = ProductRepository.getInstance().insert(tea);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO po (POId, CustId, Status) VALUES (60, 7, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (60, ?, 3, 5, 1)", new Object[]{teaId});
        db.close();
        new ReturnProductsDialog(main, 60, "PO60", new ReturnProductsDialog.Callback() {
            @Override
            public void onSuccess() {
                returned.set(true);
            }

            @Override
            public void onFailure() {
            }
        }).show();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void returnQuantity(AlertDialog dialog, String quantity) {
        LinearLayout rows = dialog.findViewById(R.id.dialog_return_products_listItems);
        ((EditText) rows.getChildAt(0).findViewById(R.id.list_item_dialog_return_product_ReturnQuantity)).setText(quantity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPartialReturnIsRecordedWithItsReason() throws Exception {
        AtomicBoolean returned = new AtomicBoolean();
        AlertDialog dialog = open(returned);
        ((EditText) dialog.findViewById(R.id.dialog_return_products_edtReason)).setText("torn bags");
        returnQuantity(dialog, "2");
        for (int i = 0; i < 100 && !returned.get(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(returned.get());
        BaseRepository.create("ret", context).sync();
        RetObject ret = new RetDAO(context).findByField("Reason", "torn bags").get(0);
        assertEquals(60, (long) ret.PoId);
    }

    @Test
    public void moreThanWasSoldIsRefused() throws Exception {
        AlertDialog dialog = open(new AtomicBoolean());
        returnQuantity(dialog, "6");

        assertEquals(context.getString(R.string.return_quantity_greater_than_sold), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
