package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.mlkit.md.barcodedetection.BarcodeProcessor;
import com.google.mlkit.md.camera.GraphicOverlay;
import com.google.mlkit.md.camera.WorkflowModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import permissions.PermissionRequester;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerLauncherTest {
    private final List<String> scanned = new ArrayList<>();
    /** The launcher holds its listener weakly, as the app's screens are: this test keeps it alive. */
    private final BarcodeResultListener listener = scanned::addAll;
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** A camera frame (NV21: luminance plane, then colour) showing a QR code of the text. */
    private static byte[] frame(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] nv21 = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) nv21[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        }
        return nv21;
    }

    @Test
    public void withTheCameraAllowedTheScannerReportsTheScannedCodeAndCloses() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        new BarcodeScannerLauncher(activity, listener).start();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("BarcodeScanningDialog");
        GraphicOverlay overlay = dialog.requireView().findViewById(R.id.camera_preview_graphic_overlay);
        WorkflowModel model = new ViewModelProvider(dialog).get(WorkflowModel.class);

        new BarcodeProcessor(overlay, model).process(frame("8934563138165", 240), 240, 240);
        for (int i = 0; i < 100 && scanned.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("8934563138165"), scanned);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BarcodeScanningDialog"));
    }

    @Test
    public void aRefusedCameraShowsTheDeniedMessageInsteadOfTheScanner() {
        new BarcodeScannerLauncher(activity, listener).start();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment request = activity.getSupportFragmentManager().findFragmentByTag(PermissionRequester.TAG);

        request.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_permission_camera_denied),
                shadowOf(shown).getMessage().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BarcodeScanningDialog"));
    }
}
