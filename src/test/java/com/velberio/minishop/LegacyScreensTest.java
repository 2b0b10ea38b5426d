package com.velberio.minishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.test.TestMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao2.CustomerWsDao;
import app.report.view.SummaryTableView;
import app.util3.DateUtils;

/** Part G11: the legacy screens of BaseMinishopActivity (jobs 99, 70, 26 and the barcode scan of job 30's legacy screen). */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void headerMenuOpensCatalogUnderItsTitle() {
        TestMain from = Robolectric.buildActivity(TestMain.class).setup().get();

        from.findViewById(R.id.btn_catalog).performClick();

        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(Catalog.class.getName(), next.getComponent().getClassName());
        Catalog catalog = Robolectric.buildActivity(Catalog.class, next).setup().get();
        assertEquals(catalog.getString(R.string.header_catalog),
                ((TextView) catalog.findViewById(R.id.header_textview_title)).getText().toString());
    }

    @Test
    public void deliveryListsTodaysOrdersByDeliveryTime() throws Exception {
        long custId = customer("Bao");
        order(custId, 1530);
        order(custId, 905);

        Delivery delivery = Robolectric.buildActivity(Delivery.class).setup().get();
        delivery.findViewById(R.id.delivery_btnNotDeliveryToday).performClick();

        TableLayout rows = delivery.findViewById(R.id.delivery_list_pos);
        assertEquals(2, rows.getChildCount());
        assertEquals("09:05", cell(rows, 0));
        assertEquals("15:30", cell(rows, 1));
    }

    @Test
    public void customerReportShowsTodaysSale() throws Exception {
        long poId = order(customer("Bao"), 900);
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        POItemObject item = new POItemObject();
        item.POId = poId;
        item.ProdId = ProductRepository.getInstance().insert(tea);
        item.Quantity = 2;
        item.SalePrice = 5;
        PoItemDaoFactory.create(context).insert(item);
        Report report = Robolectric.buildActivity(Report.class).setup().get();

        report.btnRunReportOnClick(null);
        LinearLayout grid = report.findViewById(R.id.report_dataGrid);
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(grid.getChildAt(0) instanceof SummaryTableView);
    }

    @Test
    public void scannedBarcodeBecomesTheSelectedCustomersCode() throws Exception {
        long custId = customer("Bao");
        Customer screen = Robolectric.buildActivity(Customer.class).setup().get();
        screen.handleId(custId);

        screen.BarCodeOnClick(null);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        screen.onActivityResult(scan.requestCode, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8934"));

        // a text field is written to the server; the local row follows at the next sync
        assertEquals("8934", new CustomerWsDao(context).getById(custId).Code);
    }

    private long customer(String name) throws Exception {
        CustomerObject customer = new CustomerObject();
        customer.Name = name;
        return CustomerDaoProvider.getInstance(context).insert(customer);
    }

    private long order(long custId, int deliveryTime) throws Exception {
        POObject po = new POObject();
        po.CustId = custId;
        po.DeliveryDate = po.DateTimeId = DateUtils.toIntDate(new Date());
        po.DeliveryTime = deliveryTime;
        return PoDaoFactory.create(context).insert(po);
    }

    private static String cell(TableLayout rows, int row) {
        return ((TextView) ((TableRow) rows.getChildAt(row)).getChildAt(0)).getText().toString();
    }
}
