/*
 * Drives the phone app's sign-in and first data sync. It acts as the view for a login presenter:
 * on creation it asks the presenter to check the login state, and the presenter calls back into
 * its show and navigate methods to swap fragments, show the loader or leave for the home or setup
 * screen. Server authentication takes a fresh Firebase ID token, registers the device through the
 * presenter, then opens a first-sync or full-sync fragment; picking a store or scanning a store
 * barcode logs in and fetches a code. Sync progress arrives as MenuItem2 events on the EventBus,
 * which feed a percentage dialog until a finishing event routes the user on. The EventBus
 * subscription is taken when a login or sync step starts and is carried across stop and start, and
 * the progress counters are shared between selectStore, which resets them, and updateProgress,
 * which advances them.
 */
package com.velberio.minishop.phone.sync;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.AddNewUserDto;
import com.velberio.minishop.dto.AuthenResultDto;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginResultDto;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.main.Main;
import com.velberio.minishop.phone.commons.AppExitHelper;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.sync.service.SMSyncService;
import com.velberio.minishop.usecase.base.BasePhoneActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;

import device.LoginActions;
import device.LoginPresenter;
import device.LoginView;

import app.api.minishop.AdminApi;
import crash.CrashHandler;
import app.dao.QueryDao;
import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.UserDaoFactory;
import app.dialog2.AlertMessageDialog;
import app.dialog2.NoInternetDialog;
import app.fragment2.FirstSyncFragment;
import app.fragment2.FullSyncFragment;
import app.fragment2.LoginOptionsFragment;
import app.fragment2.StoreInfoFragment;
import app.net2.NetworkUtils;
import app.resources2.BooleanFlags;
import app.sync.SyncServiceManager;
import app.util3.AppLog;
import app.util3.AppUtils;
import app.util3.DeviceInfoHelper;
import app.util3.FileUtils;
import app.util3.MenuItem2;
import app.util3.PreferenceStore;
import app.util3.SessionManager;

import app.loading.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncActivity extends BasePhoneActivity implements LoginView {
    /**
     * Built with this activity as its view, so the presenter's results come back through the
     * LoginView methods below.
     */
    LoginActions presenter = new LoginPresenter(this);
    /**
     * Last fragment passed to showFragment; activity results other than the barcode scan are
     * forwarded to it.
     */
    public Fragment currentFragment = null;
    /**
     * Null whenever no loading dialog is up: hideLoading clears it, and showContent and
     * updateProgress create a new one on demand.
     */
    LoadingDialog progressDialog;
    /**
     * Denominator for the progress percentage until a type 9 event supplies the real total.
     * selectStore restores this starting value.
     */
    private int totalCount = 50;
    /**
     * Count of enabled, non-finishing sync events since selectStore last reset it; the numerator
     * of the progress percentage.
     */
    private int processedCount = 0;
    /**
     * Running sum of the ids carried by non-finishing sync events, shown in the dialog message.
     */
    private int receivedCount = 0;
    /** Set once a new store's registration starts (beginSync). */
    private boolean registeringNewStore;
    /** Whether this activity was subscribed to the EventBus when it last stopped. */
    private boolean eventBusWasRegistered;
    private FirebaseAuth firebaseAuth;
    /**
     * Cached signed-in Firebase user; handleSignIn and the barcode flow re-read it before use,
     * since it can change after onCreate.
     */
    private FirebaseUser firebaseUser;
    public GoogleSignInOptions signInOptions;
    /**
     * Set in onCreate; signOut does nothing while this is still null.
     */
    public GoogleSignInClient googleSignInClient;

    @Override
    protected void onPause() {
        super.onPause();
        // Any progress shown through AppUtils is dismissed when the activity leaves the
        // foreground.
        AppUtils.dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-subscribes only if onStop found the subscription active, so a screen that never
        // started a login or sync step does not begin receiving sync events.
        if (eventBusWasRegistered) {
            registerEventBus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The registration is dropped here and restored in onStart if it was active.
        eventBusWasRegistered = EventBus.getDefault().isRegistered(this);
        unregisterEventBus();
    }

    @Override
    public void showError(Throwable error) {
        // Replaces the progress denominator with the presenter's status value; nothing is shown to
        // the user here.
        totalCount = presenter.getStatus();
    }

    @Override
    public void showLoginResult(LoginResultDto loginResultDTO) {
        // A successful store login moves straight on to fetching the code through the presenter,
        // the same step the barcode flow takes after linking a user.
        presenter.fetchCode();
        Toast.makeText(this, "Login SUCCESS", Toast.LENGTH_SHORT).show();
        AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_TO_STORE_SUCCESS);
    }

    @Override
    public void navigateToHome() {
        Intent intent = new Intent(this, PhoneMain.class);
        // CLEAR_TOP plus finish keeps this sync screen from being reached with Back once home
        // opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AppUtils.dismissProgress();
        finish();
    }

    @Override
    public void navigateToSetup() {
        showFragment(new StoreInfoFragment());
    }

    @Override
    public void showFetchedCode(String code) {
        // The fetched code itself is not used here; receiving it only makes the presenter enable
        // its flag.
        presenter.enableFlag();
    }

    /**
     * Delivered on the main thread because the handler touches the dialog and fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MenuItem2 item) {
        if (item == null) return;
        AppLog.debug("onMessageEvent: " + new Gson().toJson(item));
        updateProgress(item);

        // A finishing event is an enabled event of type 10, 6 or 12, and updateProgress has
        // already closed the dialog for it. A hidden finishing event shows the no-internet dialog
        // instead of routing. For example, an enabled, visible type 12 goes to handleSyncState,
        // while an enabled type 9 only advances progress.
        if (item.enabled && (item.type == 10 || item.type == 6 || item.type == 12)) {
            if (!item.hidden) {
                handleSyncState(item);
            } else {
                showErrorDialog();
            }
        } else {
            handleOtherMessage(item);
        }
    }

    /**
     * Before routing, makes sure a session user exists by loading the stored current user id; if
     * that lookup throws, the error is logged and a null user is set.
     */
    private void handleSyncState(MenuItem2 item) {
        if (SessionManager.getCurrentUser() == null) {
            final long currentUserId = SettingsDaoFactory.getSettingsDao(this).getCurrentUserId();
            QueryDao dao = UserDaoFactory.create(this);
            UserObject obj = null;
            try {
                obj = (UserObject) dao.getById(currentUserId);
            } catch (Exception ex) {
                AppLog.error(ex);
            }
            SessionManager.setCurrentUser(this, obj);
        }
        switch (item.type) {
            case 10:
            case 12:
                // A new store's own server writes end in incremental syncs too: while it registers,
                // its details (type 6) come first, and their submit opens home.
                if (registeringNewStore) return;
                // Returning early while a store registers skips both this flag and the sync stage
                // saved at the end of the method.
                PreferenceStore.getInstance().setSyncRegister(this, true);
                navigateToHome();
                break;
            case 6:
                // Type 6 opens the store details form; its stage is still saved below.
                navigateToSetup();
                hideLoading();
                break;
            default:
                hideLoading();
                break;
        }
        PreferenceStore.getInstance().setSyncStage(getApplicationContext(), item.type);
    }

    /**
     * Subscribes first so no event of the registration sync is missed, then sets the flag
     * handleSyncState checks, shows the loader and queues the backend database registration work.
     */
    private void beginSync() {
        registerEventBus();
        registeringNewStore = true;
        showContent();
        SyncServiceManager.enqueueRegisterNewBackendDatabase();
    }

    private void updateProgress(@NonNull MenuItem2 item) {
        try {
            // Recreated here because hideLoading drops the dialog, while the counters keep running
            // across dialogs until selectStore resets them.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
            }

            // Finishing events close the dialog instead of updating it
            if (!item.enabled || (item.type != 10 && item.type != 6 && item.type != 12)) {
                // Type 9 carries the expected total
                if (item.type == 9) {
                    totalCount = item.column;
                }
                // The event's id is added as a count and narrowed to int.
                receivedCount = (int) (receivedCount + item.id);
                // The maximum is fixed at 100 because progress is set as a percentage.
                progressDialog.setMax(100);
                progressDialog.setMessage(R.string.please_wait);
                progressDialog.setMessage(getString(R.string.sync_received_count, receivedCount));
                if (item.enabled) {
                    // With the starting total 50, the first enabled event gives 1*100/50 = 2
                    // percent; after a type 9 event sets the total to 200, a processedCount of 3
                    // gives 300/200 = 1 percent because integer division drops the remainder.
                    // Disabled events add to the received count but leave the bar alone.
                    progressDialog.setProgress((++processedCount * 100) / totalCount);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                hideLoading();
            }
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    private void handleOtherMessage(MenuItem2 item) {
    }

    private void showErrorDialog() {
        hideLoading();
        new NoInternetDialog(this).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The crash handler is installed only when this flag is true.
        if (BooleanFlags.falseValue) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        setContentView(R.layout.activity_sync);

        initFirebaseAuth();

        initGoogleSignIn();

        // Runs after both clients are set, which handleSignIn and signOut rely on.
        presenter.checkLoginState();
    }

    private void initFirebaseAuth() {
        firebaseAuth = FirebaseAuth.getInstance();
        // Null when nobody is signed in; handleSignIn reads it again later.
        firebaseUser = firebaseAuth.getCurrentUser();
    }

    private void initGoogleSignIn() {
        // Requests an ID token for the web client id from resources, plus the profile and email.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId().requestIdToken(getString(R.string.default_web_client_id)).requestProfile().requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
    }

    private void openStore(DialogInterface dialog, int which) {
        // Ignores the dialog and button and exits the app through AppExitHelper.
        AppExitHelper.INSTANCE.exit(this);
    }

    public void signOut() {

        if (googleSignInClient == null) {
            return;
        }

        // Signs out of Firebase, Google and Facebook login, then clears the stored sync, token and
        // registration flags and deletes the local minishop.db database file.
        FirebaseAuth.getInstance().signOut();
        googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Toast.makeText(getBaseContext(), R.string.toast_logged_out, Toast.LENGTH_SHORT).show();
            }
        });

        LoginManager.getInstance().logOut();
        PreferenceStore.getInstance().setSyncRegister(this, false);
        PreferenceStore.getInstance().setBackendToken(this, null);
        PreferenceStore.getInstance().setRegister(this, false);

        FileUtils.deleteFile(getDatabasePath("minishop.db").getAbsolutePath());

        // Restarts from Main and finishes this activity before stopping the session and sync work;
        // failures in that last step are only logged.
        Intent ii = new Intent(getApplicationContext(), Main.class);
        ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(ii);
        finish();

        try {
            SessionManager.logout();
            SMSyncService.cancelSync();
            SyncServiceManager.cancelAllWork();
        } catch (Exception e) {
            AppLog.error("STOP SERVICE: " + e.getMessage());
        }

    }

    public void showFragment(Fragment fragment) {
        // Replaces the container content and pushes the change onto the back stack under the
        // fragment's simple class name.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName()).commit();
        currentFragment = fragment;
    }

    public void registerEventBus() {
        // The check matters because EventBus throws when the same subscriber registers twice, and
        // several flows here call this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showNotLoggedIn() {
        showFragment(new LoginOptionsFragment());
    }

    @Override
    public void showContent() {
        try {
            // Shows the loader without progress values; updateProgress reuses the same field.
            // Failures to show are logged, not thrown.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (progressDialog != null) {
                // Clearing the field makes the next showContent or updateProgress build a fresh
                // dialog.
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    public void startSyncIfPermitted() {
        // Sync starts only with a network connection; otherwise just the no-internet dialog
        // appears.
        if (NetworkUtils.isConnected(this)) {
            beginSync();
        } else {
            new NoInternetDialog(this).show();
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Firebase handler
    public void handleSignIn() {
        AppLog.debug("=== SyncActivity:handleSignIn:1");
        firebaseUser = firebaseAuth.getCurrentUser();
        // With no signed-in Firebase user the loader closes and nothing else happens.
        if (firebaseUser == null) {
            AppLog.debug("=== SyncActivity:handleSignIn:2");
            hideLoading();
        } else {
            AppLog.debug("=== SyncActivity:handleSignIn:3");
            authenticateWithServer();
            AppLog.debug("=== SyncActivity:handleSignIn:4");
        }
    }

    @Override
    public void showLoginFailure() {
        hideLoading();
        AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_TO_STORE_FAILED);
        Toast.makeText(this, R.string.login_failed_msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAuthenResult(AuthenResultDto authenResultDTO) {
        AppLog.debug("==== SyncActivity:onAuthenticateSuccess server authenticate success");

        // A null result counts as failed authentication and is only logged. A code of newly opens
        // the first-sync screen; any other code opens full sync with the result passed along. The
        // loader closes on both outcomes.
        if (authenResultDTO != null) {
            AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.AUTHEN_STEP_2_0_SUCCESS);

            if (authenResultDTO.code.equals("newly")) {
                showFragment(FirstSyncFragment.newInstance());
            } else {
                showFragment(FullSyncFragment.newInstance(authenResultDTO));
            }

        } else {
            AppLog.debug("==== server authenticate Failed");
            AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.AUTHEN_STEP_2_2_FAILED_1);
        }
        hideLoading();
    }

    public void authenticateWithServer() {
        AppLog.debug("=== SyncActivity:authenServer:1");
        // Requires firebaseUser to be non-null; handleSignIn checks this before calling.
        showContent();
        AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.AUTHEN_STEP_1_0);
        // Passing true forces Firebase to issue a fresh token rather than a cached one.
        firebaseUser.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            @Override
            public void onComplete(@NonNull Task<GetTokenResult> task) {
                AppLog.debug("=== SyncActivity:authenServer:2");
                if (task.isSuccessful()) {
                    AppLog.debug("=== SyncActivity:authenServer:3");
                    // Subscribes before registering the device so the sync events that follow
                    // reach onMessageEvent.
                    registerEventBus();
                    String idToken = task.getResult().getToken();
                    DeviceInfoDto deviceInfoDTO = DeviceInfoHelper.createDeviceInfo(idToken);
                    presenter.registerDevice(deviceInfoDTO);
                    AppLog.debug("=== SyncActivity:authenServer:4");
                } else {
                    AppLog.debug("=== SyncActivity:authenServer:5");
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void showDeviceRegistered() {
        // An already-registered device is treated as a failed login: the failure is logged and a
        // connection error dialog is shown.
        AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.AUTHEN_STEP_2_1_FAILED);
        hideLoading();
        new AlertMessageDialog(this, R.string.connection_error, R.string.login_failed_msg).show();
    }

    @Override
    public void showUnsupportedVersion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the only way out is OK, which exits the app through openStore.
        builder.setCancelable(false);
        builder.setMessage(getText(R.string.there_are_some_critical_update).toString());
        builder.setTitle(R.string.critical_update);

        builder.setPositiveButton(R.string.ok, (dialog, which) -> openStore(dialog, which));

        builder.show();
    }

    /**
     * Resets the progress counters to their starting values so a previous store's counts do not
     * carry into this login's percentage. position must be a valid index into s.
     */
    public void selectStore(ArrayList<StoreInfoDto> s, int position) {
        showContent();
        registerEventBus();
        totalCount = 50;
        processedCount = 0;
        receivedCount = 0;
        AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.START_LOGIN_TO_STORE);
        presenter.loginWithStore(s.get(position));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9007 carries a scanned barcode; any other code goes to currentFragment.
        if (requestCode == 9007) {
            if (resultCode != RESULT_OK) {
                AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LINK_TO_STORE_FAILED);
            } else {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Toast.makeText(this, this.getResources().getString(R.string.barcode_success),
                            Toast.LENGTH_SHORT).show();
                    try {
                        // The trimmed barcode text becomes the quick token, sent with device info
                        // built from a forced-refresh Firebase token.
                        String mAddNewUserDto = barcode.displayValue.trim();
                        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                        firebaseUser.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            @Override
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    String idToken = task.getResult().getToken();
                                    AddNewUserDto addNewUserDto = new AddNewUserDto();
                                    addNewUserDto.quickToken = mAddNewUserDto;
                                    addNewUserDto.deviceInfoDto = DeviceInfoHelper.createDeviceInfo(idToken);
                                    showContent();
                                    AdminApi.addNewUser(SyncActivity.this, addNewUserDto, new AdminApi.LoginCallback() {
                                        @Override
                                        public void onError(String message) {
                                            // Failure closes the loader opened by showContent
                                            // above and reports the link failure.
                                            hideLoading();
                                            AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LINK_TO_STORE_FAILED);
                                            Toast.makeText(SyncActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onSuccess(LoginResultDto loginResultDTO) {
                                            // On success the flow joins the store-login path:
                                            // subscribe for sync events, then fetch the code as
                                            // showLoginResult does.
                                            registerEventBus();
                                            presenter.fetchCode();
                                            AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LINK_TO_STORE_SUCCESS);
                                        }
                                    });
                                } else {
                                    // A token failure is only logged; no loader has been shown yet
                                    // on this path.
                                    AppLog.error("link to store failed");
                                    AnalyticsTracker.logEvent(AnalyticsTracker.AnalyticsEvent.LINK_TO_STORE_FAILED);
                                }
                            }
                        });
                    } catch (Exception ex) {
                        // Exceptions thrown while reading the barcode or starting the token
                        // request, such as having no signed-in user, are logged here.
                        AppLog.error(ex);
                    }
                } else {
                    Toast.makeText(this, this.getResources().getString(R.string.barcode_failure),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            // Other request codes are handed to the last fragment shown.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
