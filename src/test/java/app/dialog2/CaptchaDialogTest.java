package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The captcha check: a wrong code is reported as a failure. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaDialogTest {
    @Test
    public void aWrongCodeFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcome = new ArrayList<>();
        CaptchaDialog captcha = new CaptchaDialog(activity);
        captcha.setListener(new CaptchaDialog.CaptchaListener() {
            public void onSuccess() { outcome.add("ok"); }
            public void onFailure() { outcome.add("failed"); }
        });
        captcha.show();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_capcha_edtAnswer)).setText("abcd");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(List.of("failed"), outcome);
    }
}
