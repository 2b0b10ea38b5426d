package app.di3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.dao.factory.RequisitionDaoFactory;
import app.dao.factory.ProductRepository;
import app.dao.factory.ReqItemDaoFactory;
import app.dao.factory.TranslateDaoFactory;
import app.dao.factory.UnitDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.dao.factory.VendorDaoFactory;
import app.db.DatabaseHelper;
import session.SessionHolder;

/** The old order-to-vendor editor, hosted in PhoneMain (nothing in the app opens it); its language menu's translations. */
@RunWith(RobolectricTestRunner.class)
public class OrderToVendorFragmentTest {
    private PhoneMain main;
    private OrderToVendorFragment screen;

    private long product(String barcode, double price) throws Exception {
        UnitObject unit = new UnitObject();
        unit.Name = "Box";
        ProductObject product = new ProductObject();
        product.Name = "Green tea";
        product.SerialNum = "GT-1";
        product.BarCode = barcode;
        product.OriginalPrice = price;
        product.UnitId = UnitDaoFactory.create(main).insert(unit);
        return ProductRepository.getInstance().insert(product);
    }

    /** Opens the screen and, through its "new order" button, an order to a new vendor. */
    private long openOrder() throws Exception {
        UserObject user = new UserObject();
        user.UserId = 1L;
        SessionHolder.currentUser = user;
        main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        VendorObject vendor = new VendorObject();
        vendor.Name = "Tea Mill";
        VendorDaoFactory.create(main).insert(vendor);
        screen = new OrderToVendorFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commitNow();
        screen.getView().findViewById(R.id.menu_phone_purchase_to_vendor_add_po).performClick();
        ListView vendors = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        vendors.getAdapter().getView(0, null, vendors).performClick();
        ShadowLooper.idleMainLooper();
        return screen.currentReqId;
    }

    /** FileProvider keeps the roots of the first files directory it saw; each test has its own. */
    @Before
    public void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    @Test
    public void aScannedBarcodeAddsItsProductToTheOpenOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer[] beep = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beep[0] = shadow);
        long reqId = openOrder();
        long prodId = product("8934563138165", 3.5);

        screen.getView().findViewById(R.id.inc_phone_purchase_to_vendor_items_btnProdScanBarcode).performClick();
        SurfaceView surface = (SurfaceView) ((ViewGroup) screen.getView().findViewById(R.id.preview)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "cameraSource"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("8934563138165", size.width, size.height));
        for (int i = 0; i < 100 && ReqItemDaoFactory.create(main).getByReqId(reqId).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        List<ReqItemObject> items = ReqItemDaoFactory.create(main).getByReqId(reqId);
        assertEquals(1, items.size());
        assertEquals(prodId, items.get(0).ProdId);
        assertEquals(1, items.get(0).Quantity, 0.001);
        assertEquals(3.5, items.get(0).Price, 0.001);
        assertEquals(1, ((LinearLayout) screen.getView().findViewById(R.id.inc_phone_purchase_to_vendor_items_list)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, beep[0].getState());
    }

    @Test
    public void addingAProductAlreadyInTheOrderRaisesItsQuantity() throws Exception {
        long reqId = openOrder();
        long prodId = product("111", 2);

        screen.addProductToOrder(prodId);
        screen.addProductToOrder(prodId);

        List<ReqItemObject> items = ReqItemDaoFactory.create(main).getByReqId(reqId);
        assertEquals(1, items.size());
        assertEquals(2, items.get(0).Quantity, 0.001);
    }

    @Test
    public void receivingAllTheOrderedProductsMarksThemDeliveredAndTheOrderReceived() throws Exception {
        long reqId = openOrder();
        screen.addProductToOrder(product("111", 2));

        screen.popupMenuItemListener.onMenuItemClick(new RoboMenuItem(R.id.menu_phone_purchase_to_vendor_import_product));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, ReqItemDaoFactory.create(main).getByReqId(reqId).get(0).DeliveryStatus);
        assertEquals(6, RequisitionDaoFactory.get(main).getById(reqId).DeliveryStatus);
    }

    @Test
    public void theLanguageMenuListsTheTextsOfTheGroupAndSavesTheirTranslation() throws Exception {
        openOrder();
        new DatabaseHelper(main).getWritableDatabase()
                .execSQL("INSERT INTO translate (English, LocalText, TopicId) VALUES ('Date', 'Date', 0)");

        screen.popupMenuItemListener.onMenuItemClick(new RoboMenuItem(R.id.menu_phone_purchase_to_vendor_language));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TableRow row = (TableRow) ((TableLayout) dialog.findViewById(R.id.dialog_translation_table)).getChildAt(0);
        ((EditText) row.getChildAt(1)).setText("Ngay");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Ngay", TranslateDaoFactory.create(main).findActiveObjectsByField("English", "Date").get(0).localText);
    }

    @Test
    public void sendingTheOrderMailsItsImageAsAContentUri() throws Exception {
        long reqId = openOrder();
        UserObject ann = new UserObject();
        ann.UserName = ann.FullName = "ann";
        ann.Email = ann.Phone = ann.Address = ann.Password = "";
        RequisitionDaoFactory.get(main).updateField(reqId, "createdBy", UserDaoFactory.create(main).insert(ann));
        screen.addProductToOrder(product("111", 2));

        screen.popupMenuItemListener.onMenuItemClick(new RoboMenuItem(R.id.menu_phone_purchase_to_vendor_send));
        shadowOf(main).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        Uri image = mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("content", image.getScheme());
        assertEquals("com.velberio.minishop.provider", image.getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** A camera frame (NV21: luminance plane, then colour) showing a QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) nv21[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        }
        return nv21;
    }
}
