package startup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.util3.AppLog;

/**
 * Starts a barcode scan for the legacy screens (BaseMinishopActivity.performStartupCheck, from
 * their barcode buttons): ZXing's scanner app is asked for a result under request code 49374,
 * which scanner.ActivityResultParser reads back in onActivityResult. Without a scanner app
 * nothing starts.
 */
public class ActivityResultParser {
    public static final int REQUEST_CODE = 49374;

    private final Activity activity;

    public ActivityResultParser(Activity activity) {
        this.activity = activity;
    }

    public void execute() {
        try {
            activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            AppLog.error(e);
        }
    }
}
