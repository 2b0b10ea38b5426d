package com.velberio.minishop.phone.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.ListView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.auth.FirebaseAuth;
import com.velberio.minishop.R;
import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginRequestDto;
import com.velberio.minishop.dto.LoginResultDto;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.main.Main;
import com.velberio.minishop.new_barcode.BarcodeCaptureActivity;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dao2.AuthenticationRemote;
import app.fragment2.FirstSyncFragment;
import app.fragment2.FullSyncFragment;
import app.fragment2.LoginFragment;
import app.fragment2.StoreInfoFragment;
import app.util3.DeviceInfoHelper;
import app.util3.MenuItem2;
import app.util3.PreferenceStore;
import app.util3.SessionManager;

/** Sign-in, store pick, new store, store details and QR link on the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = PreferenceStore.getInstance();

    @Test
    public void emailSignInAuthenticatesTheDeviceAndAWrongPasswordIsRefused() throws Exception {
        account("ann@shop.test", "secret1");
        FirebaseAuth.getInstance().signOut();
        SyncActivity a = launch();
        click(a, R.id.btn_email_login);
        click(a, R.id.cv_login);
        type(a, R.id.edt_login_email, "ann@shop.test");
        type(a, R.id.edt_login_password, "wrong-pass");
        click(a, R.id.btn_login);
        waitFor(() -> a.getString(R.string.sign_in_email_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(a, R.id.edt_login_password, "secret1");
        click(a, R.id.btn_login);
        // The backend knows no store of this new device.
        waitFor(() -> a.currentFragment instanceof FirstSyncFragment);
    }

    @Test
    public void theGoogleButtonSignsInTheDevicesGoogleAccount() throws Exception {
        SyncActivity a = launch();
        click(a, R.id.btn_signin);
        // The device's account chooser, having one account, answers with the sign-in intent.
        Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, signIn);
        waitFor(() -> a.currentFragment instanceof FirstSyncFragment);
        assertEquals("device.owner@gmail.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void theFacebookButtonSignsInTheDevicesFacebookAccount() throws Exception {
        SyncActivity a = launch();
        click(a, R.id.btn_fb);
        waitFor(() -> a.currentFragment instanceof FirstSyncFragment);
        assertEquals("device.owner@facebook.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void anEmailAccountIsCreatedVerifiedAndItsPasswordReset() throws Exception {
        SyncActivity a = launch();
        click(a, R.id.btn_email_login);
        click(a, R.id.cv_create);
        type(a, R.id.edt_create_email, "bob@shop.test");
        type(a, R.id.edt_create_password, "secret1");
        type(a, R.id.edt_create_password_again, "secret1");
        click(a, R.id.btn_create);
        waitFor(() -> a.currentFragment instanceof LoginFragment);

        type(a, R.id.edt_login_email, "bob@shop.test");
        type(a, R.id.edt_login_password, "secret1");
        click(a, R.id.btn_login);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(a.getString(R.string.email_not_validate), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(a.currentFragment instanceof LoginFragment);
        ok(FirebaseAuth.getInstance().applyActionCode(mailedCode("bob@shop.test", "verifyEmail")));

        click(a, R.id.tv_reset);
        waitFor(() -> a.getString(R.string.email_sent).equals(ShadowToast.getTextOfLatestToast()));
        ok(FirebaseAuth.getInstance().confirmPasswordReset(mailedCode("bob@shop.test", "resetPassword"), "secret2"));
        type(a, R.id.edt_login_password, "secret2");
        click(a, R.id.btn_login);
        waitFor(() -> a.currentFragment instanceof FirstSyncFragment);
    }

    @Test
    public void aDeviceOfTheStorePicksItAndLogsIn() throws Exception {
        String alias = post("store", "updateStoreInfo", "{\"name\":\"Corner shop\"}");
        String user = post("user", "insert", "{\"UserName\":\"cat\",\"RoleId\":2}");
        post("device", "insert", "{\"serialNum\":\"" + DeviceInfoHelper.createDeviceInfo("t").deviceSerialNum + "\",\"userId\":" + user + "}");
        account("cat@shop.test", "secret1");
        SyncActivity a = launch();
        a.handleSignIn();
        waitFor(() -> a.currentFragment instanceof FullSyncFragment);

        ListView stores = a.findViewById(R.id.fragment_sync_storeInfoListView);
        stores.performItemClick(null, 0, 0);
        waitFor(() -> alias.equals(prefs.getCurrentTenantId(app)) && prefs.readBackendToken(app) != null);
        // The device's user is signed in.
        assertEquals("cat", SessionManager.getCurrentUser().UserName);
        // The sync posts its end; the device is then registered and goes to the main screen.
        EventBus.getDefault().post(new MenuItem2(10, null, null, 0, 0, true, 0, false));
        ShadowLooper.idleMainLooper();
        assertEquals(PhoneMain.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.isSyncRegister(app));
    }

    @Test
    public void aStoreLoginWhoseTokenTheServerRefusesEndsTheSession() throws Exception {
        prefs.setBackendToken(app, "not-a-token");
        SyncActivity a = launch();
        a.showLoginResult(new LoginResultDto());
        waitFor(() -> prefs.readBackendToken(app) == null);
        assertNull(prefs.getCurrentTenantId(app));
    }

    @Test
    public void registeringANewStoreAsksForItsDetailsBeforeTheMainScreen() throws Exception {
        // An online device; the registration and the syncs that its server writes ask for run on
        // threads of their own, as on a phone.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        Configuration config = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // A fresh EventBus: the default one outlives each test, and Robolectric drops the main
        // looper's messages between tests, so a delivery that an earlier test left pending keeps its
        // main-thread poster marked busy, and no event posted from a worker reached this screen.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        account("dan@shop.test", "secret1");
        SyncActivity a = launch();
        a.handleSignIn();
        waitFor(() -> a.currentFragment instanceof FirstSyncFragment);
        click(a, R.id.btn_register_new_store);
        // Until the registration has ended and no sync that it set off has been pending for a second.
        WorkManager work = WorkManager.getInstance(app);
        WorkQuery pending = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED);
        for (int i = 0, idle = 0; i < 1200 && idle < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            List<WorkInfo> registration = work.getWorkInfosForUniqueWork("RegisterNewBackendDatabaseWorker").get();
            boolean done = !registration.isEmpty() && registration.get(0).getState().isFinished();
            idle = done && work.getWorkInfos(pending).get().isEmpty() ? idle + 1 : 0;
        }

        // The registration and the incremental syncs that it set off have ended: the details come first.
        assertTrue(a.currentFragment instanceof StoreInfoFragment);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(prefs.isSyncRegister(app));
        type(a, R.id.inc_enter_store_info_storeName, "Dan's deli");
        click(a, R.id.inc_layout_enter_store_info_submitBtn);
        waitFor(() -> prefs.isSyncRegister(app));
        assertEquals(PhoneMain.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The finished screen leaves the EventBus, as its stop would.
        a.unregisterEventBus();
        // A restart goes to the main screen.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PhoneMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void backToTheAppsWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void storeDetailsAreSavedAndTheMainScreenOpens() throws Exception {
        account("eve@shop.test", "secret1");
        prefs.setBackendToken(app, "token-of-a-registration");
        prefs.setSyncStage(app, 6);
        SyncActivity a = launch();
        assertTrue(a.currentFragment instanceof StoreInfoFragment);
        type(a, R.id.inc_enter_store_info_storeName, "Eve's corner");
        click(a, R.id.inc_layout_enter_store_info_submitBtn);
        waitFor(() -> prefs.isSyncRegister(app));
        assertEquals(PhoneMain.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Object store = new APIClient.APIBuilder<StoreInfoDto>().setDaoName("store").setMethodName("getStoreInfo")
                .setResponseClass(StoreInfoDto.class).build().executeGet().getData();
        assertEquals("Eve's corner", ((StoreInfoDto) store).name);
    }

    @Test
    public void anEmptyStoreNameIsRefused() throws Exception {
        account("gil@shop.test", "secret1");
        prefs.setBackendToken(app, "token-of-a-registration");
        prefs.setSyncStage(app, 6);
        SyncActivity a = launch();
        type(a, R.id.inc_enter_store_info_storeName, "");
        click(a, R.id.inc_layout_enter_store_info_submitBtn);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(a.getString(R.string.store_name_cannot_be_empty), ((EditText) a.findViewById(R.id.inc_enter_store_info_storeName)).getError().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(prefs.isSyncRegister(app));
    }

    @Test
    public void aScannedLinkTokenJoinsTheStoreOnceOnly() throws Exception {
        String alias = post("store", "updateStoreInfo", "{\"name\":\"Corner shop\"}");
        post("device", "insert", "{\"serialNum\":\"owner-phone\",\"userId\":1}");
        LoginRequestDto owner = new LoginRequestDto();
        owner.deviceInfo = new DeviceInfoDto();
        owner.deviceInfo.deviceSerialNum = "owner-phone";
        owner.storeAliasId = alias;
        prefs.setBackendToken(app, new AuthenticationRemote().login(owner).token);
        String link = post("auth", "generateLinkToken", "{}");
        prefs.setBackendToken(app, null);

        account("fay@shop.test", "secret1");
        SyncActivity a = launch();
        a.showFragment(FirstSyncFragment.newInstance());
        ShadowLooper.idleMainLooper();
        click(a, R.id.btn_link_device);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
        Barcode code = new Barcode();
        code.displayValue = link + "\n";
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("Barcode", code));
        waitFor(() -> alias.equals(prefs.getCurrentTenantId(app)) && prefs.readBackendToken(app) != null);
        assertEquals(RoleObject.ROLE_SALE, (long) SessionManager.getCurrentUser().RoleId);

        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("Barcode", code));
        waitFor(() -> a.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
    }

    private SyncActivity launch() {
        SyncActivity a = Robolectric.buildActivity(SyncActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** A verified e-mail account, signed in. */
    private static void account(String email, String password) throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        ok(auth.createUserWithEmailAndPassword(email, password));
        ok(auth.getCurrentUser().sendEmailVerification());
        ok(auth.applyActionCode(mailedCode(email, "verifyEmail")));
    }

    /** The one-time code of the newest mail of the kind in the stand-in's mailbox of the address. */
    private static String mailedCode(String email, String mode) throws Exception {
        File[] mails = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mail/" + email).listFiles((d, n) -> n.endsWith(mode + ".txt"));
        Arrays.sort(mails);
        Matcher m = Pattern.compile("oobCode=(\\w+)").matcher(new String(Files.readAllBytes(mails[mails.length - 1].toPath())));
        return m.find() ? m.group(1) : null;
    }

    /** The stand-in's tasks are done when handed out. */
    private static void ok(Task<?> task) {
        assertTrue(String.valueOf(task.getException()), task.isSuccessful());
    }

    private static String post(String dao, String method, String json) {
        return String.valueOf(new APIClient.APIBuilder<String>().setDaoName(dao).setMethodName(method)
                .setResponseClass(String.class).build().executePost(json).getData());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
