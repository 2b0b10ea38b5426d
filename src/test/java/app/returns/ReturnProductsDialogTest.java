package app.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.RetDAO;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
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

import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.UnitDaoFactory;
import app.dao2.CustomerWsDao;
import app.dao2.DebtTrackWsDao;
import app.repo.BaseRepository;

/** Returning products of a past order. */
@RunWith(RobolectricTestRunner.class)
public class ReturnProductsDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

    private long custId, poId;

    /** Lan's order of 5 boxes of tea at 3 (in the web service); the dialog open on it, 'returned' set when it reports success. */
    private AlertDialog open(AtomicBoolean returned) throws Exception {
        UnitObject unit = new UnitObject();
        unit.Name = "box";
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.UnitId = UnitDaoFactory.create(context).insert(unit);
        long teaId = ProductRepository.getInstance().insert(tea);
        CustomerObject lan = new CustomerObject();
        lan.Name = "Lan";
        lan.Debt = 100;
        custId = CustomerDaoProvider.getInstance(context).insert(lan);
        POObject po = new POObject();
        po.CustId = custId;
        poId = PoDaoFactory.create(context).insert(po);
        POItemObject item = new POItemObject();
        item.POId = poId;
        item.ProdId = teaId;
        item.SalePrice = 3;
        item.Quantity = 5;
        PoItemDaoFactory.create(context).insert(item);
        new ReturnProductsDialog(main, poId, "PO" + poId, new ReturnProductsDialog.Callback() {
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
    public void aPartialReturnIsRecordedWithItsReasonAndLowersTheDebt() throws Exception {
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
        assertEquals(poId, (long) ret.PoId);
        assertEquals(94, new CustomerWsDao(context).getById(custId).Debt, 0);
        DebtTrackObject track = new DebtTrackWsDao(context).getAllByCustId(custId).get(0);
        assertEquals(3, track.Type);
        assertEquals(ret.Id, track.referenceId);
        assertEquals(-6, track.Changed, 0);
    }

    @Test
    public void savingWithNothingToReturnStoresNoReturn() throws Exception {
        AtomicBoolean returned = new AtomicBoolean();
        AlertDialog dialog = open(returned);
        returnQuantity(dialog, "0");
        for (int i = 0; i < 100 && !returned.get(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        BaseRepository.create("ret", context).sync();
        assertTrue(new RetDAO(context).findByField("PoId", poId).isEmpty());
        assertEquals(100, new CustomerWsDao(context).getById(custId).Debt, 0);
    }

    @Test
    public void moreThanWasSoldIsRefused() throws Exception {
        AlertDialog dialog = open(new AtomicBoolean());
        returnQuantity(dialog, "6");

        assertEquals(context.getString(R.string.return_quantity_greater_than_sold), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
