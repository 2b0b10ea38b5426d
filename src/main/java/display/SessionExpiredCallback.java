package display;

import android.app.Activity;

import com.velberio.minishop.main.Main;

import app.dialog2.AlertMessageDialog;

/**
 * After the session-expired message, the user signs in again on the sync screen.
 */
public class SessionExpiredCallback implements AlertMessageDialog.DialogCallback {
    private final Activity activity;

    public SessionExpiredCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onDismiss() {
        Main.openSyncActivity(activity);
    }
}
