package com.velberio.minishop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginRequestDto;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.sync.SyncActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.dao2.AuthenticationRemote;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.PreferenceStore;
import app.util3.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void freshInstallRoutesToSyncAndPrivacyLinkOpensPolicy() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        Intent next = nextScreen(main);
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, main.isFinishing());

        main.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(AppSettings.privacyPolicyUrl, privacy.getDataString());
    }

    /** The launch screen's view goes to analytics under its mapped label. */
    @Test
    public void launchLogsItsScreenViewUnderTheMappedName() {
        Robolectric.buildActivity(Main.class).setup();

        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics(local)").stream()
                .anyMatch(log -> log.msg.startsWith("event screen_view") && log.msg.matches(".*screen_name=Main[,}].*")));
    }

    /** The app's logging, set up at start, writes each level at its own priority, an exception without a message included. */
    @Test
    public void appLogWritesEachLevelAtItsOwnPriority() {
        Robolectric.buildActivity(Main.class).setup();
        ShadowLog.clear();
        AppLog.info("PERMISSION", "camera refused");
        AppLog.error("SYNC", "cannot sync");
        AppLog.warn(new IllegalStateException());

        assertEquals(Log.INFO, ShadowLog.getLogsForTag("PERMISSION").get(0).type);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("SYNC").get(0).type);
        assertTrue(ShadowLog.getLogsForTag("MINISHOP").stream().anyMatch(item -> item.type == Log.WARN));
    }

    @Test
    public void registeredDeviceRoutesToMainScreen() throws InterruptedException {
        PreferenceStore.getInstance().setSyncRegister(RuntimeEnvironment.getApplication(), true);
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        Intent next = nextScreen(main);
        assertEquals(PhoneMain.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerRefusesEndsTheSession() throws InterruptedException {
        PreferenceStore.getInstance().setBackendToken(RuntimeEnvironment.getApplication(), "expired-token");
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        AlertDialog shown = null;
        for (int i = 0; i < 1000 && shown == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            shown = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertEquals(main.getString(R.string.phone_main_message_dialog_session_expired), shadowOf(shown).getMessage());
        assertFalse(main.getDatabasePath("minishop.db").exists());
    }

    @Test
    public void aRestartWithTheStoredTokenSignsItsDevicesUserInAgain() throws Exception {
        LoginRequestDto login = new LoginRequestDto();
        login.deviceInfo = new DeviceInfoDto();
        login.deviceInfo.deviceSerialNum = "restarted-phone";
        login.storeAliasId = post("store", "updateStoreInfo", "{\"name\":\"Corner shop\"}");
        String user = post("user", "insert", "{\"UserName\":\"dora\",\"RoleId\":3}");
        post("device", "insert", "{\"serialNum\":\"restarted-phone\",\"userId\":" + user + "}");
        PreferenceStore.getInstance().setBackendToken(RuntimeEnvironment.getApplication(), new AuthenticationRemote().login(login).token);

        nextScreen(Robolectric.buildActivity(Main.class).setup().get());

        assertEquals("dora", SessionManager.getCurrentUser().UserName);
    }

    private static String post(String dao, String method, String json) {
        return String.valueOf(new APIClient.APIBuilder<String>().setDaoName(dao).setMethodName(method)
                .setResponseClass(String.class).build().executePost(json).getData());
    }

    /** Main routes once its start-up use case, run on the app's executor, has reported back. */
    static Intent nextScreen(Main main) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        return null;
    }
}
