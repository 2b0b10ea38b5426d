package com.velberio.minishop.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.sync.SyncActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util3.AppSettings;
import app.util3.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void freshInstallRoutesToSyncAndPrivacyLinkOpensPolicy() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, main.isFinishing());

        main.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(AppSettings.privacyPolicyUrl, privacy.getDataString());
    }

    @Test
    public void registeredDeviceRoutesToMainScreen() {
        PreferenceStore.getInstance().setSyncRegister(org.robolectric.RuntimeEnvironment.getApplication(), true);
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneMain.class.getName(), next.getComponent().getClassName());
    }
}
