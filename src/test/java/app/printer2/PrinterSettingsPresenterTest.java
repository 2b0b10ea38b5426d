package app.printer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.base.ErrorResponse;
import app.dao.SettingsDao;
import app.dao.factory.SettingsDaoFactory;
import app.util3.ApiErrorCode;
import app.util3.AppSettings;
import settings.UpdateSettingUseCase;

/** Printer set-up: Ethernet settings are checked, stored and read back into the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingsPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> said = new ArrayList<>();
    private final Screen screen = new Screen();

    private PrinterSettingsPresenter presenter() {
        SettingsDao settings = SettingsDaoFactory.getInstance(context);
        return new PrinterSettingsPresenter(screen, new UpdateSettingUseCase(settings),
                new UpdateEthernetPrinterSettingsUseCase(settings), new UpdateBluetoothPrinterSettingsUseCase(settings),
                new PrintBitmapUseCase());
    }

    @Test
    public void ethernetPrinterSettingsAreStoredAndReloaded() throws Exception {
        presenter().saveEthernetPrinterSettings("10.0.0.7", "9101", "80", "48", true, false, 576);
        for (int i = 0; i < 500 && said.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("refreshSettings"), said);
        assertEquals("10.0.0.7", AppSettings.printerIpAddress);
        assertEquals(9101, AppSettings.printerPort);
    }

    @Test
    public void aBadPortOrAddressIsRefusedBeforeAnythingIsStored() {
        String before = AppSettings.printerIpAddress;
        presenter().saveEthernetPrinterSettings("10.0.0.8", "65536", "80", "48", true, false, 576);
        presenter().saveEthernetPrinterSettings("10.0.0", "9100", "80", "48", true, false, 576);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("onInvalidPort", "onInvalidIpAddress"), said);
        assertEquals(before, AppSettings.printerIpAddress);
    }

    private class Screen implements PrinterView {
        public void refreshSettings() { said.add("refreshSettings"); }
        public void onUpdateFailed() { said.add("onUpdateFailed"); }
        public void onInvalidPort() { said.add("onInvalidPort"); }
        public void onInvalidIpAddress() { said.add("onInvalidIpAddress"); }
        public void onPrintSuccess() { said.add("onPrintSuccess"); }
        public void onConnectFailed() { said.add("onConnectFailed"); }
        public void onResult(ErrorResponse error) { }
        public void showErrorType(ApiErrorCode errorType) { }
        public void onThrowable(Throwable t) { }
        public void showError(int titleResId, int messageResId) { }
        public void showInfo(String message) { }
        public void showContent() { }
        public void hideLoading() { }
        public boolean isVisible() { return true; }
    }
}
