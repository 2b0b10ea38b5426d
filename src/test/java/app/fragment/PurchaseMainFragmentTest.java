package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.alarm_reminder.AlarmDeliveryPurchaseReceiver;
import com.velberio.minishop.dao.localdb.PODAO;
import com.velberio.minishop.dao.localdb.ProductUnitDAO;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.ViewCydaNorObject;
import com.velberio.minishop.domain.dbobjects.ViewPOItemObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.base.UseCases;
import app.dao.factory.ViewPoItemDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.CydaNorDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.UnitDaoFactory;
import app.dao2.CustomerWsDao;
import app.dao2.ProductWsDao;
import app.db.DatabaseHelper;
import app.license.DiscountType;
import app.pos.temp.PurchaseItemsFragment;
import app.printing.PrintReceiptDialog;
import app.purchase.PurchaseCustomerInfoFragment;
import app.usecase.CreatePurchaseUseCase;
import app.util3.NumberFormatUtils;

/** The sale screen in the main screen: a sale is submitted, a held draft is opened again. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseMainFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();

    private long product(String name, double price, double stock) throws Exception {
        UnitObject unit = new UnitObject();
        unit.Name = "box";
        ProductObject product = new ProductObject();
        product.Name = name;
        product.SalePrice = price;
        product.Quantity = stock;
        product.UnitId = UnitDaoFactory.create(context).insert(unit);
        return ProductRepository.getInstance().insert(product);
    }

    private PurchaseMainFragment show(PurchaseMainFragment sale) {
        main.showFragment(sale);
        ShadowLooper.idleMainLooper();
        return sale;
    }

    private void add(PurchaseMainFragment sale, long prodId) {
        sale.getAdapter().getPurchaseFragment().onProductSelected(new ProductUnitDAO(context).getById(prodId));
    }

    private static int lines(PurchaseMainFragment sale) {
        PurchaseItemsFragment items = sale.getAdapter().getPurchaseFragment();
        return ((RecyclerView) items.requireView().findViewById(R.id.rcvPurchaseItems)).getAdapter().getItemCount();
    }

    @Test
    public void saleOfTwoProductsLowersStockAndRecordsTheOrderAndTheDebt() throws Exception {
        long tea = product("Tea", 4, 10), rice = product("Rice", 7, 20);
        CustomerObject bao = new CustomerObject();
        bao.Name = "Bao";
        bao.Debt = 100;
        long custId = CustomerDaoProvider.getInstance(context).insert(bao);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO po_temp (POId, Status) VALUES (500, 0)"); // drafts numbered apart from orders
        db.close();
        PurchaseMainFragment sale = show(PurchaseMainFragment.newInstance());
        add(sale, tea);
        add(sale, tea);
        add(sale, rice);
        PurchaseCustomerInfoFragment customer = sale.getAdapter().getCustomerInfoFragment();
        customer.onCustomerSelected(CustomerDaoProvider.getInstance(context).getById(custId));
        ((CheckBox) customer.requireView().findViewById(R.id.chkDeliveredAll)).setChecked(true);

        sale.requireView().findViewById(R.id.btnPurchaseSubmit).performClick();
        for (int i = 0; i < 250 && sale.isAdded(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertFalse(sale.isAdded());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("PrintReceiptDialog") instanceof PrintReceiptDialog);
        assertEquals(8, new ProductWsDao(context).getById(tea).Quantity, 0);
        assertEquals(19, new ProductWsDao(context).getById(rice).Quantity, 0);
        assertEquals(115, new CustomerWsDao(context).getById(custId).Debt, 0);
        List<POObject> orders = new PODAO(context).getPOWithCustID(custId);
        assertEquals(1, orders.size());
        assertEquals(2, PoItemDaoFactory.create(context).getPOItemsByPOId(orders.get(0).POId).size());
        // The receipt, the order review and the return dialog name the lines from v_poitem.
        ViewPOItemObject line = ViewPoItemDaoFactory.get(context).findActiveObjectsByField("POId", orders.get(0).POId).get(0);
        assertEquals("Tea", line.productName);
        assertEquals("box", line.unitName);
        assertNull(CydaNorDaoFactory.createDefault().getById(sale.getTempPoId()));
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        Intent reminder = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmDeliveryPurchaseReceiver.class.getName(), reminder.getComponent().getClassName());
        assertEquals(orders.get(0).POId, reminder.getLongExtra("PoID", 0));
    }

    @Test
    public void heldDraftReopensFromTheHeldList() throws Exception {
        PurchaseMainFragment held = show(PurchaseMainFragment.newInstance());
        add(held, product("Salt", 2, 5));
        add(held, product("Oil", 9, 5));

        held.requireView().findViewById(R.id.btnNewPurchase).performClick();
        ShadowLooper.idleMainLooper();
        ((PurchaseMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).requireView()
                .findViewById(R.id.btnHoldList).performClick();
        TableLayout rows = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.scrollview_table);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((ViewCydaNorObject) rows.getChildAt(i).getTag()).POId == held.getTempPoId()) rows.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        PurchaseMainFragment reopened = (PurchaseMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);

        assertEquals(held.getTempPoId(), reopened.getTempPoId());
        assertEquals(2, lines(reopened));
    }

    @Test
    public void copyOfAPastSaleOpensAsTheCurrentDraft() throws Exception {
        long pen = product("Pen", 3, 9), ink = product("Ink", 5, 9);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO po (POId, CustId, Status) VALUES (40, 7, 1)");
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (40, ?, 3, 2, 1)", new Object[]{pen});
        db.execSQL("INSERT INTO poitem (POId, ProdId, SalePrice, Quantity, Status) VALUES (40, ?, 5, 1, 1)", new Object[]{ink});
        db.close();
        CreatePurchaseUseCase.CreatePurchaseResponse copy = (CreatePurchaseUseCase.CreatePurchaseResponse) UseCases.run(
                new CreatePurchaseUseCase(), new CreatePurchaseUseCase.CreatePurchaseRequest(40));

        PurchaseMainFragment sale = show(PurchaseMainFragment.newInstance());

        assertEquals(copy.getTempPoId(), sale.getTempPoId());
        assertEquals(2, lines(sale));
    }

    @Test
    public void discountsLowerTheTotalAndASaleNeedsACustomer() throws Exception {
        PurchaseMainFragment sale = show(PurchaseMainFragment.newInstance());
        long flour = product("Flour", 200, 5);
        add(sale, flour);
        add(sale, flour);
        ShadowLooper.idleMainLooper();
        RecyclerView list = sale.getAdapter().getPurchaseFragment().requireView().findViewById(R.id.rcvPurchaseItems);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPurchaseItemDiscount).performClick();
        AlertDialog discount = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) discount.findViewById(R.id.dialog_discount_amount)).setText("30");
        discount.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        sale.onDiscountConfirmed(sale.getTempPoId(), 40, 40, DiscountType.ABSOLUTE);

        // 2 x (200 - 30) - 40
        assertEquals("Total: " + NumberFormatUtils.formatNumber(300), ((TextView) sale.requireView().findViewById(R.id.tvPurchaseTotal)).getText().toString());
        sale.requireView().findViewById(R.id.btnPurchaseSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sale.isAdded());
        assertEquals(context.getString(R.string.customer_have_to_select_a_customer),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
