package app.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.order2.PoSaveResult;
import app.receipt.ReceiptRenderer;
import app.util3.AppSettings;
import app.util3.AppUtils;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import java.io.File;

/** The receipt after a sale: without a printer set up, a thermal print only says so. */
@RunWith(RobolectricTestRunner.class)
public class PrintReceiptDialogTest {
    @Test
    public void thermalPrintWithoutAPrinterSaysNoPrinterIsSetUp() {
        boolean enabled = AppSettings.printerEnabled;
        AppSettings.printerEnabled = false;
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        PrintReceiptDialog receipt = new PrintReceiptDialog(new PoSaveResult());
        receipt.show(main.getSupportFragmentManager(), "receipt");
        ShadowLooper.idleMainLooper();

        receipt.requireView().findViewById(R.id.thermalPrintCard).performClick();

        TextView message = receipt.requireView().findViewById(R.id.tvErrorMsg);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(main.getString(R.string.not_config_printer), message.getText().toString());
        AppSettings.printerEnabled = enabled;
    }

    @Test
    public void turningTheScreenWhileTheReceiptShowsClosesIt() {
        ActivityController<PhoneMain> controller = Robolectric.buildActivity(PhoneMain.class).setup();
        new PrintReceiptDialog(new PoSaveResult()).show(controller.get().getSupportFragmentManager(), "PrintReceiptDialog");
        ShadowLooper.idleMainLooper();

        PhoneMain main = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertNull(main.getSupportFragmentManager().findFragmentByTag("PrintReceiptDialog"));
    }

    @Test
    public void aReceiptPdfThatCannotBeMadeGivesNoPath() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String poDir = AppSettings.poDir;
        PoSaveResult sale = new PoSaveResult();
        sale.po = new POObject();
        sale.po.POId = 12;
        sale.customer = new CustomerObject();
        sale.tmUser = new UserObject();
        assertNotNull(ReceiptRenderer.createPurchaseOrderReceipt(app, sale.po, null, sale.customer, null, null, sale.tmUser));

        // The receipt renders, but its folder is missing: the PDF cannot be written.
        AppSettings.poDir = new File(app.getFilesDir(), "missing").getPath();
        assertNull(AppUtils.receiptPdfPath(app, sale));

        // The receipt cannot be rendered without its user.
        sale.tmUser = null;
        assertNull(AppUtils.receiptPdfPath(app, sale));
        AppSettings.poDir = poDir;
    }

    @Test
    public void shareOffersNoReceiptThatCouldNotBeMade() {
        String poDir = AppSettings.poDir;
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        AppSettings.poDir = main.getFilesDir().getPath();
        PoSaveResult sale = new PoSaveResult();
        sale.po = new POObject();
        sale.customer = new CustomerObject();
        sale.customer.Email = "";
        PrintReceiptDialog receipt = new PrintReceiptDialog(sale);
        receipt.show(main.getSupportFragmentManager(), "receipt");
        ShadowLooper.idleMainLooper();

        // The receipt cannot be rendered without its user: nothing is shared.
        receipt.requireView().findViewById(R.id.shareReceiptCardView).performClick();

        assertNull(ShadowToast.getLatestToast());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        AppSettings.poDir = poDir;
    }
}
