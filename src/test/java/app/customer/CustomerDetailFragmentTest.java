package app.customer;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.CustomerDiscountDaoProvider;
import app.dao.factory.ProductRepository;
import app.db.DatabaseHelper;

/** A customer's detail, its debt history, a return record shown from it, and discounts. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aReturnInTheDebtHistoryShowsTheProductsTakenBack() throws Exception {
        CustomerObject bao = new CustomerObject();
        bao.Name = "Bao";
        long custId = CustomerDaoProvider.getInstance(context).insert(bao);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO prod (ProdId, CatId, Name, Status) VALUES (3, 1, 'Tea', 1)");
        db.execSQL("INSERT INTO poitem (ItemId, POId, ProdId, Quantity, Status) VALUES (40, 60, 3, 5, 1)");
        db.execSQL("INSERT INTO ret_detail (RetId, ItemId, Quantity, Status) VALUES (8, 40, 2, 1)");
        db.execSQL("INSERT INTO ret_detail (RetId, ItemId, Quantity, Status) VALUES (9, 40, 1, 1)");
        db.execSQL("INSERT INTO debt_track (Id, CustId, Type, Changed) VALUES (8, ?, 3, -6)", new Object[]{custId});
        db.close();

        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        CustomerDetailFragment detail = new CustomerDetailFragment();
        detail.setCustomer(CustomerDaoProvider.getInstance(context).getById(custId));
        main.showFragment(detail);
        ShadowLooper.idleMainLooper();
        assertEquals("Bao", ((TextView) detail.requireView().findViewById(R.id.tv_detail)).getText().toString());

        detail.requireView().findViewById(R.id.phone_customerDetail_btnHistory).performClick();
        ListView history = detail.requireView().findViewById(R.id.phone_customerDetail_lstHistory);
        history.measure(0, 0);
        history.layout(0, 0, 480, 800);
        history.getAdapter().getView(0, null, history).performClick();
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tea: 2", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aDiscountAddedFromTheDiscountTabIsStoredAsAnAmount() throws Exception {
        CustomerObject bao = new CustomerObject();
        bao.Name = "Bao";
        long custId = CustomerDaoProvider.getInstance(context).insert(bao);
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.SalePrice = 20;
        long prodId = ProductRepository.getInstance().insert(tea);
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        CustomerDetailFragment detail = new CustomerDetailFragment();
        detail.setCustomer(CustomerDaoProvider.getInstance(context).getById(custId));
        main.showFragment(detail);
        ShadowLooper.idleMainLooper();

        detail.requireView().findViewById(R.id.phone_customerDetail_btnDiscount).performClick();
        detail.requireView().findViewById(R.id.phone_customerDetail_btnAddDiscount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView products = dialog.findViewById(R.id.dialog_add_customer_discount_step1_productListView);
        products.getAdapter().getView(0, null, products).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) dialog.findViewById(R.id.dialog_add_customer_discount_step2_discountValueAutoDecimalEditText)).setText("5");
        dialog.findViewById(R.id.dialog_base_full_screen_possitiveButton).performClick();

        assertEquals(0, CustomerDiscountDaoProvider.get(context).findByCustomerAndProduct(custId, prodId).DiscountType);
    }
}
