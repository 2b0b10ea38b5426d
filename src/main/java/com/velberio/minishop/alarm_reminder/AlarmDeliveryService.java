/*
 * Checks whether orders are still undelivered, on a schedule taken from the stored delivery
 * reminder. When the repeat type matches today, it queries ViewPoCustomerDao for undelivered
 * orders, posts one summary notification, stores one record per order and flags notifications as
 * available. Unlike the debt and stock services, the reminder is a local variable and no threshold
 * value is read; only the result list sits in a field for the helpers.
 */
package com.velberio.minishop.alarm_reminder;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.NotiObject;
import com.velberio.minishop.domain.dbobjects.ReminderObj;
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.dao.GenericDao;
import app.dao.ViewPoCustomerDao;
import app.dao.factory.ViewPoCustomerDaoFactory;
import app.dao.factory.NotiDaoFactory;
import app.util3.AppLog;
import app.util3.PreferenceStore;

public class AlarmDeliveryService extends IntentService {

    private List<ViewPOCustomerObject> undelivered;

    public AlarmDeliveryService() {
        super("AlarmDeliveryService");
    }

    private void checkUndelivered() {
        try {
            ViewPoCustomerDao repo = ViewPoCustomerDaoFactory.create(this);
            // A failed query is only logged; a null list then posts nothing.
            undelivered = repo.getAllNotDeliveries(0, 100);
        } catch (Exception e) {
            AppLog.error(e);
        }
        // Empty or null results produce no notification, no records and no flag change.
        if (undelivered != null && undelivered.size() != 0) {
            showNotification();
            saveNotifications();
            PreferenceStore.getInstance().setNotiAvailability(this, true);
        }

    }

    private void showNotification() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String title = getResources().getString(R.string.title_alarm_delivery);
        String msg = getString(R.string.content_alarm_delivery);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_app1_48)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(soundUri);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the identifier for the notification
        SimpleDateFormat formatter = new SimpleDateFormat("ddHHmmss", Locale.US);
        Date curDate = new Date();
        String id = formatter.format(curDate);
        int notificationID = Integer.parseInt(id);
        // The id is built from day and time digits: the 5th at 14:30:07 gives 5143007, and the
        // largest, 31235959, fits in an int.
        mNotificationManager.notify(notificationID, mBuilder.build());
    }

    private void saveNotifications() {
        GenericDao dao = NotiDaoFactory.create(this);
        for (ViewPOCustomerObject customer : undelivered) {
            NotiObject notiObject = new NotiObject();
            notiObject.Type = 1;
            notiObject.Title = getString(R.string.title_alarm_delivery);
            // Each record names its order by POId, both in the formatted text and as ObjectId.
            notiObject.Content = String.format(getString(R.string.order_not_delivered), "" + customer.POId);
            notiObject.ObjectId = customer.POId;

            notiObject.IsRead = 0;
            notiObject.status = 1;
            notiObject.tstamp = new Date().getTime();
            // An insert failure is logged per order, so the other orders are still stored.
            try {
                dao.insert(notiObject);
            } catch (Exception e) {
                AppLog.error(e);
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // With no reminder, the wake lock is released before the early return, since no finally
        // block covers this method.
        ReminderObj reminder = PreferenceStore.getInstance().getReminder(this, ReminderObj.REMINDER_DELIVERY_TYPE);

        if (reminder == null) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        // Same schedule rules as the debt service: 4 on every alarm, 5 when day + 1 equals
        // Calendar's DAY_OF_WEEK (Sunday is 1), 6 when date equals the day of month.
        switch (reminder.repeat_type) {
            case 4:
                checkUndelivered();
                break;

            case 5:
                Calendar cal_week = Calendar.getInstance();
                if (reminder.day + 1 != cal_week.get(Calendar.DAY_OF_WEEK))
                    break;
                checkUndelivered();
                break;

            case 6:
                Calendar cal_month = Calendar.getInstance();
                if (reminder.date != cal_month.get(Calendar.DAY_OF_MONTH))
                    break;
                checkUndelivered();
                break;
        }
        // Releases the receiver's wake lock after a normal run; non-matching days and other types
        // reach here without a check.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);

    }
}
