package com.velberio.minishop.alarm_reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velberio.minishop.dao.localdb.NotiDAO;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.domain.dbobjects.NotiObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The stock reminder: its alarm starts the service, which warns about products running low. */
@RunWith(RobolectricTestRunner.class)
public class AlarmStockServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private void product(String name, double quantity) throws Exception {
        ProductObject p = new ProductObject();
        p.Name = name;
        p.Quantity = quantity;
        new ProductDAO(context).insert(p);
    }

    /** A reminder as the reminder settings save it. */
    private void remind(String json) {
        context.getSharedPreferences("minishop_prefs", Context.MODE_PRIVATE).edit()
                .putString("reminder_3", json).commit();
    }

    private Intent alarm() {
        new AlarmStockReceiver().onReceive(context, new Intent());
        return shadowOf(context).getNextStartedService();
    }

    @Test
    public void aDailyStockAlarmPostsANotificationAndStoresOneRecordPerLowProduct() throws Exception {
        product("Soap", 2);
        product("Salt", 40);
        remind("{\"type\":3,\"repeat_type\":4,\"value\":5,\"isActive\":true}");

        Intent intent = alarm();
        assertEquals(AlarmStockService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(AlarmStockService.class, intent).create().get().onHandleIntent(intent);

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Low stock", shadowOf(posted.get(0)).getContentTitle().toString());
        List<NotiObject> stored = new NotiDAO(context).getAllNoti();
        assertEquals(1, stored.size());
        assertEquals("Soap: 2.0 left", stored.get(0).Content);
        assertTrue(context.getSharedPreferences("minishop_prefs", Context.MODE_PRIVATE).getBoolean("noti_availability", false));
    }

    @Test
    public void aZeroQuantityReminderChecksNothing() throws Exception {
        product("Soap", 0);
        remind("{\"type\":3,\"repeat_type\":4,\"value\":0}");

        Intent intent = alarm();
        Robolectric.buildIntentService(AlarmStockService.class, intent).create().get().onHandleIntent(intent);

        assertTrue(new NotiDAO(context).getAllNoti().isEmpty());
    }
}
