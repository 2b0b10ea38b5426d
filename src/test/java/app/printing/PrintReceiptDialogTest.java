package app.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.order2.PoSaveResult;
import app.util3.AppSettings;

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
}
