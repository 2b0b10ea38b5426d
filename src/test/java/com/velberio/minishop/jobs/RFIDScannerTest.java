package com.velberio.minishop.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RFID scanner service posts a test notification naming the action it got. */
@RunWith(RobolectricTestRunner.class)
public class RFIDScannerTest {
    @Test
    public void scanPostsANotificationWithTheAction() {
        Application app = RuntimeEnvironment.getApplication();
        Intent scan = new Intent(app, RFIDScanner.class).setAction("scan");

        Robolectric.buildService(RFIDScanner.class, scan).create().get().onHandleIntent(scan);

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("scan", shadowOf(posted).getContentText().toString());
    }
}
