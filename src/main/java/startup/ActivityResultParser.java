package startup;

import android.os.AsyncTask;

import com.velberio.minishop.BaseMinishopActivity;

import app.util3.AppSettings;

/**
 * The start-up check of the legacy screens (BaseMinishopActivity.performStartupCheck): this build
 * (number 1813001043, as DeviceInfoHelper reports it) below the minimum version kept in settings
 * (MIN_VERSION, AppSettings.minVersion) puts the app in trialMode, and the screen shows its
 * critical-update dialog.
 */
public class ActivityResultParser extends AsyncTask<Void, Void, Boolean> {
    private final BaseMinishopActivity activity;

    public ActivityResultParser(BaseMinishopActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return AppSettings.minVersion > 1813001043;
    }

    @Override
    protected void onPostExecute(Boolean tooOld) {
        if (tooOld && !AppSettings.trialMode) {
            AppSettings.trialMode = true;
            activity.showCriticalUpdateDialog();
        }
    }
}
