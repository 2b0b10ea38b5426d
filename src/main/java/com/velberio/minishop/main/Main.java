/*
 * Start-up activity that sets up crash reporting, remote configuration and analytics. On each
 * post-resume it either blocks a rooted device or asks a DisplaySettingsPresenter, built with this
 * activity as its view, to load display information. The view callbacks decide the outcome:
 * showSuccess routes to the main phone screen when sync registration is done, or to the sync
 * screen otherwise. showAuthError wipes the session and the local database. While started, the
 * activity listens on the default EventBus and shows ProgressEvent updates in its status text and
 * progress bar.
 */
package com.velberio.minishop.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.RemoteConfigManager;
import crash.CrashHandler;
import app.db.DatabaseHelper;
import app.dialog2.AlertMessageDialog;
import app.display.DisplaySettingsPresenter;
import app.display.DisplaySettingsView;
import app.display.ProgressEvent;
import display.SessionExpiredCallback;
import app.resources2.BooleanFlags;
import security.AppExitHelper;
import app.sync.SyncServiceManager;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.FileUtils;
import app.util3.PreferenceStore;
import app.util3.SessionManager;
import com.facebook.login.LoginManager;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.phone.sync.SyncActivity;
import com.velberio.minishop.sync.service.SMSyncService;
import com.velberio.minishop.usecase.base.BasePhoneActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Main extends BasePhoneActivity implements DisplaySettingsView {
    public static volatile boolean initialized;
    volatile boolean isStarted = false;
    volatile boolean isResumed = false;
    public int progress = 0;
    private DisplaySettingsPresenter layoutHelper = new DisplaySettingsPresenter(this);

    /**
     * Dismisses any progress dialog and opens PhoneMain with CLEAR_TOP. It finishes the caller so
     * Back does not return to it; failures are only logged.
     */
    public static void openPhoneMain(Activity activity) {
        try {
            AppUtils.dismissProgress();
            Intent intent = new Intent(activity, PhoneMain.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    /**
     * Same steps as openPhoneMain, but the target is SyncActivity.
     */
    public static void openSyncActivity(Activity activity) {
        try {
            AppUtils.dismissProgress();
            Intent intent = new Intent(activity, SyncActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    public static void restartFromMain(Main main) {
        main.restartMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgressEvent event) {
        updateProgress(event.progress, event.message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Moves on as soon as a permission request returns, whatever the grant results.
        routeToStartScreen();
    }

    private void routeToStartScreen() {
        try {
            // The stored sync-registration flag picks the next screen.
            if (PreferenceStore.getInstance().isSyncRegister(this)) {
                openPhoneMain(this);
            } else {
                openSyncActivity(this);
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    /**
     * Tags crash reports with the signed-in user's email. A user with no email makes
     * requireNonNull throw, which skips enabling collection, and the error is logged at debug
     * level only.
     */
    private void setupCrashlytics() {
        try {
            FirebaseAuth.getInstance();
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setUserId(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser().getEmail()));
                crashlytics.setCustomKey("FBUID", FirebaseAuth.getInstance().getCurrentUser().getEmail());
            }
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } catch (Exception e) {
            AppLog.debug(e);
        }
    }

    private FirebaseAnalytics analytics;

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug("==== onCreate START");
        // CrashHandler is installed only when BooleanFlags.falseValue is true.
        if (BooleanFlags.falseValue)
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Window features must be requested before setContentView, so this order has to stay.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_main);
        setupCrashlytics();
        initServices();
        initAnalytics();

        AppLog.debug("==== onCreate done");
        AnalyticsTracker.logScreen(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    boolean isAlive = false;

    @Override
    protected void onPostResume() {
        super.onPostResume();

        AppLog.debug("==== Main:OnResume Started");
        // On a rooted device, dismissing the dialog clears the session, deletes the local database
        // and closes the activity. Display loading is skipped.
        if (isDeviceRooted()) {
            AppLog.debug("==== Main:OnResume 1");
            AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.ROOTED_DEVICE);
            AlertMessageDialog dialog = new AlertMessageDialog(this, R.string.device_is_rooted_title,
                    R.string.this_application_cannot_be_run_on_rooted_device);
            dialog.setListener(new AlertMessageDialog.DialogCallback() {
                @Override
                public void onDismiss() {
                    try {
                        SessionManager.initSession(null);
                        getDatabasePath(DatabaseHelper.DATABASE_NAME).delete();
                    } catch (Exception ignored) {
                    }
                    finish();
                }

                @Override
                public void onClose() {

                }
            });
            AppLog.debug("==== Main:OnResume 2");
            dialog.show();
        } else {
            AppLog.debug("==== Main:OnResume 3");
            try {
                // Display metrics are read fresh on each post-resume and passed to the presenter.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                layoutHelper.loadDisplayInfo(this, metrics);
                AppLog.debug("==== Main:OnResume 5");
            } catch (Exception e) {
                AppLog.error(e);
            }
        }

        // Set on each post-resume, on both branches, replacing any earlier listener. It opens the
        // configured privacy policy URL with ACTION_VIEW.
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppSettings.privacyPolicyUrl));
                startActivity(intent);
            }
        });
    }

    private boolean isDeviceRooted() {
        return AppExitHelper.isRooted();
    }

    private void restartMainActivity() {
        relaunchApp(this);
    }

    private void initServices() {
        try {
            // If the remote config fetch throws, the key fetch is skipped and the error is logged
            // at debug level.
            RemoteConfigManager.getInstance().fetchRemoteConfig();
            AppSettings.fetchCryptoKey();
        } catch (Exception e) {
            AppLog.debug(e);
        }
    }

    @Override
    public void showAuthError() {
        // Session and sign-ins are cleared and background sync is stopped before the database file
        // is deleted and the session-expired dialog is shown. A failure while stopping sync is
        // logged without stopping the rest.
        try {
            SessionManager.logout();
            FirebaseAuth.getInstance().signOut();
            try {
                SMSyncService.cancelSync();
                SyncServiceManager.cancelAllWork();
            } catch (Exception e) {
                AppLog.error("STOP SERVICE: " + e.getMessage());
            }
            LoginManager.getInstance().logOut();
            FileUtils.deleteFile(getDatabasePath("minishop.db").getAbsolutePath());
            AlertMessageDialog dialog = new AlertMessageDialog(this,
                    R.string.phone_main_title_dialog_session_expired,
                    R.string.phone_main_message_dialog_session_expired);
            dialog.setListener(new SessionExpiredCallback(this));
            dialog.show();
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    @Override
    public void showNetworkError() {
        showError(R.string.error, R.string.cannot_connect_to_server);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, and onDestroy unregisters again. Both helpers check isRegistered
        // first, so repeated calls do nothing extra.
        registerEventBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEventBus();
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void updateProgress(int progress, String state) {
        try {
            // A missing view or other error is logged. The progress field changes only after both
            // views have been updated.
            TextView statusText = findViewById(R.id.main_status);
            statusText.setText(state);
            ((ProgressBar) findViewById(R.id.main_progress)).setProgress(progress);
            this.progress = progress;
        } catch (Exception ex) {
            AppLog.error("MAIN", "updateProgress error ", ex);
        }
    }

    @Override
    public void showSuccess() {
        routeToStartScreen();
    }

    public void relaunchApp(Context context) {
        try {
            Intent mStartActivity;
            mStartActivity = new Intent(context, Main.class);
            // Clears the task and starts Main as a new task. It then ends the process with exit
            // code 0, so the app comes back up in a fresh process.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finishAffinity();
            context.startActivity(mStartActivity);
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    @Override
    public void showError() {
        showError(R.string.error, R.string.there_is_error_while_process_data);
    }

}
