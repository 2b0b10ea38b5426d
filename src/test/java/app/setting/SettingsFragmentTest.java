package app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.setting.scanner.BarcodeScannerFragment;
import app.util3.AppSettings;
import session.SessionHolder;

/** The drawer's new settings screen: receipt tab, printer tab (Ethernet printer saved, example printed), scanner tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private static View settingsScreen() {
        UserObject user = new UserObject();
        user.UserId = 1L;
        user.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = user;
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        main.selectDrawerItem(MenuItemId.SETTING_NEW.ordinal());
        // A moment before the user acts: the receipt tab saves its PDF scale on opening, through
        // the same use case object, which takes one request at a time.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return main.findViewById(R.id.vpMainSetting);
    }

    /** The saves run off the main thread and answer on it. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theFooterMessageIsSavedAndAppSettingsReloadsIt() throws Exception {
        View settings = settingsScreen();
        ((EditText) settings.findViewById(R.id.edtFooterReceiptMessage)).setText("  See you soon ");
        settings.findViewById(R.id.btnSaveReceiptFooterMessage).performClick();

        waitFor(() -> "See you soon".equals(AppSettings.receiptFooterMessage));
        assertEquals("See you soon", AppSettings.receiptFooterMessage);
    }

    @Test
    public void thePrinterTabRefusesABadPortAndSavesTheEthernetPrinter() throws Exception {
        View settings = settingsScreen();
        settings.getRootView().findViewById(R.id.imbSetupPrinter).performClick();
        ShadowLooper.idleMainLooper();
        EditText ip = settings.findViewById(R.id.edtIpAddress);
        EditText port = settings.findViewById(R.id.edtPrinterPort);
        ip.setText("10.0.0.999");
        port.setText("0");
        settings.findViewById(R.id.btnSave).performClick();
        assertNotNull(port.getError());
        assertNull(ip.getError());

        try (ServerSocket printer = new ServerSocket(0)) {
            ip.setText("127.0.0.1");
            port.setText(String.valueOf(printer.getLocalPort()));
            settings.findViewById(R.id.btnSave).performClick();
            waitFor(() -> AppSettings.printerPort == printer.getLocalPort());
            assertEquals("127.0.0.1", AppSettings.printerIpAddress);

            Future<Integer> received = Executors.newSingleThreadExecutor().submit(() -> {
                try (Socket socket = printer.accept()) {
                    return socket.getInputStream().readAllBytes().length;
                }
            });
            settings.findViewById(R.id.btnPrint).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertTrue(received.get(5, TimeUnit.SECONDS) > 0);
            assertEquals(settings.getContext().getString(R.string.settings_example_printed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theScaleLevelSavedIsTheSpinnerPositionPlusOne() throws Exception {
        View settings = settingsScreen();
        ((Spinner) settings.findViewById(R.id.spnScalePdfReceipt)).setSelection(2);
        waitFor(() -> AppSettings.receiptPdfScaleLevel == 3);
        assertEquals(3, AppSettings.receiptPdfScaleLevel);
    }

    /** The third button shows the barcode scanner page. */
    @Test
    public void theMoreOptionsButtonShowsTheBarcodeScannerPage() {
        View settings = settingsScreen();
        settings.getRootView().findViewById(R.id.imbMoreOptions).performClick();
        ShadowLooper.idleMainLooper();
        Fragment screen = ((PhoneMain) settings.getContext()).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(screen.getChildFragmentManager().findFragmentByTag("f2") instanceof BarcodeScannerFragment);
    }
}
