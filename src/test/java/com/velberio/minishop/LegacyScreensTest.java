package com.velberio.minishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.FileMapObject;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;
import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.jobs.BackgroundProcess;
import com.velberio.minishop.test.TestHttpPost;
import com.velberio.minishop.test.TestMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.FileMapDaoFactory;
import app.dao.factory.FileStatusDaoFactory;
import app.dao.factory.PoDaoFactory;
import app.dao.factory.PoItemDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao2.CustomerWsDao;
import app.report.view.SummaryTableView;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.FileUtils;

/** The legacy screens of BaseMinishopActivity (among them the delivery list and the customer screen's barcode scan). */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    /** FileProvider keeps the roots of the first files directory it saw; each test has its own. */
    @Before
    public void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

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

    @Test
    public void supportKeyShownOnlineAndNoteOffline() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.HelpOnClick(null);
        ActivityController<WebAccessActivity> help = Robolectric.buildActivity(WebAccessActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();

        String key = ((SettingsObject) SettingsDaoFactory.getInstance(context).getById(24L)).StrValue;
        assertEquals("Key:" + key, ((TextView) help.get().findViewById(R.id.phone_support_key)).getText().toString());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        help.pause().resume();
        assertEquals(View.VISIBLE, help.get().findViewById(R.id.phone_support_text).getVisibility());
        assertEquals(View.GONE, help.get().findViewById(R.id.phone_support_webview_instruction).getVisibility());
    }

    @Test
    public void csvMappingRecordsColumnsAndQueuesTheImport() throws Exception {
        File csv = new File(context.getFilesDir(), "prices.csv");
        Files.write(csv.toPath(), "Serial,Name\nT1,Tea\n".getBytes());
        MappingProductCsv screen = Robolectric.buildActivity(MappingProductCsv.class, new Intent()
                .putExtra("com.velberio.minishop.MSG_CSV_FILE_PATH", csv.getPath())).setup().get();
        ListView tokens = screen.findViewById(R.id.productMap_lstTokens);
        for (int i = 0; i < 100 && tokens.getCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, tokens.getCount());
        // what dropping a column on a field leaves: the column's index in the field's tag
        screen.findViewById(R.id.product_map_SerialNum).setTag(0);
        screen.findViewById(R.id.product_map_ProdName).setTag(1);

        screen.BtnOkOnClick(null);

        ArrayList<FileStatusObject> files = FileStatusDaoFactory.create(context).getAll();
        FileStatusObject file = files.get(files.size() - 1);
        assertEquals("prices.csv", file.Name);
        // the seven mappings are the last rows written (the stand-in server keeps other tests' rows)
        ArrayList<FileMapObject> maps = FileMapDaoFactory.create(context).getAll();
        for (FileMapObject map : maps.subList(maps.size() - 7, maps.size())) {
            assertEquals(file.Id, map.FileId);
            assertEquals(map.Name.equals("SerialNum") ? 0 : map.Name.equals("Name") ? 1 : -1, map.ColumnIndex);
        }
        assertEquals(BackgroundProcess.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLegacyBackupIsSharedAsAContentUri() {
        Database screen = Robolectric.buildActivity(Database.class).setup().get();
        screen.DatabaseBackupOnClick(null);
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) password.findViewById(R.id.textInputEditText)).setText("s3cret!");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
    }

    @Test
    public void anExportedFileAndItsErrorLogAreOpenedAsContentUris() throws Exception {
        FileStatusObject export = new FileStatusObject();
        export.Name = "products.csv";
        export.Path = FileUtils.getExportCsvDir(context) + "/products.csv";
        export.ErrorFilePath = AppSettings.tempDir + "/FileStatus/ERROR_1.csv";
        export.FileType = 1;
        FileStatusDaoFactory.create(context).insert(export);
        NotificationExportFileReceiver screen = Robolectric.buildActivity(NotificationExportFileReceiver.class).setup().get();
        TableLayout files = screen.findViewById(R.id.filestatus_Items);
        TableRow row = (TableRow) files.getChildAt(files.getChildCount() - 1);

        row.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());

        row.getChildAt(5).performClick();
        assertEquals("content", shadowOf(screen).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void testScreensOpenFromTheirMenu() {
        TestMain main = Robolectric.buildActivity(TestMain.class).setup().get();
        main.testHttpPostOnClick(null);
        assertEquals(TestHttpPost.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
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
