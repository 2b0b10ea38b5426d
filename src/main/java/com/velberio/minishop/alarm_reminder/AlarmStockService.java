/*
 * Turns the stored stock reminder into a scheduled low-stock check, started by AlarmStockReceiver
 * under a wake lock. On a matching day it asks ProductRepository for products, using the
 * reminder's value as the quantity. It posts one summary notification, stores one record per
 * product with its name and quantity, and flags notifications as available. reminder and the
 * product list sit in fields shared by the helpers, so onHandleIntent sets reminder before
 * checkOutOfStock reads it.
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
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReminderObj;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dao.GenericDao;
import app.dao.factory.NotiDaoFactory;
import app.dao.factory.ProductRepository;
import app.util3.AppLog;
import app.util3.PreferenceStore;

public class AlarmStockService extends IntentService {

    private ArrayList<ProductObject> outOfStock;
    private ReminderObj reminder;

    public AlarmStockService() {
        super("AlarmDeliveryService");
    }

    private void checkOutOfStock() {
        double quantity = reminder.value;
        // A zero quantity disables the check: no query, notification or record.
        if (quantity == 0) {
            return;
        }
        // Query errors are logged rather than thrown, so onHandleIntent still reaches its finally
        // block.
        try {
            outOfStock = ProductRepository.getInstance().getOutOfStockProduct(quantity);
        } catch (Exception e) {
            AppLog.error(e);
        }
        if (outOfStock != null && outOfStock.size() != 0) {
            showNotification();
            saveNotifications();
            PreferenceStore.getInstance().setNotiAvailability(this, true);
        }

    }

    private void showNotification() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String title = getResources().getString(R.string.title_alarm_stock);
        String msg = getString(R.string.content_alarm_stock);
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
        // The 5th at 14:30:07 gives "05143007", parsed as 5143007; the largest, 31235959, fits in
        // an int.
        int notificationID = Integer.parseInt(id);
        mNotificationManager.notify(notificationID, mBuilder.build());
    }

    private void saveNotifications() {
        GenericDao dao = NotiDaoFactory.create(this);
        for (ProductObject product : outOfStock) {
            NotiObject notiObject = new NotiObject();
            // Type 3 marks stock entries, beside 1 for deliveries and 2 for debts.
            notiObject.Type = 3;
            notiObject.Title = getString(R.string.title_alarm_stock);
            // The quantity is joined to "" to give a string argument for the message format.
            notiObject.Content = String.format(getString(R.string.product_out_of_stock), product.Name, "" + product.Quantity);
            notiObject.ObjectId = product.ProdId;

            notiObject.IsRead = 0;
            notiObject.status = 1;
            notiObject.tstamp = new Date().getTime();
            // A failed insert is logged and the loop moves on to the next product.
            try {
                dao.insert(notiObject);
            } catch (IllegalAccessException | IOException e) {
                AppLog.error(e);
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
        reminder = PreferenceStore.getInstance().getReminder(this, ReminderObj.REMINDER_STOCK_TYPE);

        // Returning here still runs the finally block below, so the wake lock is released.
        if (reminder == null)
            return;

        switch (reminder.repeat_type) {
            case 4:
                checkOutOfStock();
                break;

            case 5:
                Calendar cal_week = Calendar.getInstance();
                // Weekly match: day + 1 must equal Calendar's DAY_OF_WEEK, where Sunday is 1, so
                // day 0 fires on Sundays.
                if (reminder.day + 1 != cal_week.get(Calendar.DAY_OF_WEEK))
                    break;
                checkOutOfStock();
                AppLog.debug("Stock service: weekly: " + reminder.day + ": " + cal_week.get(Calendar.DAY_OF_WEEK));
                break;

            case 6:
                Calendar cal_month = Calendar.getInstance();
                // Monthly match compares the stored date with today's day of month; other repeat
                // types skip the check.
                if (reminder.date != cal_month.get(Calendar.DAY_OF_MONTH))
                    break;
                checkOutOfStock();
                AppLog.debug("Stock service: monthly: " + reminder.date + ": " + cal_month.get(Calendar.DAY_OF_MONTH));
                break;
        }
        } finally {
            // Releases the wake lock taken by AlarmStockReceiver's startWakefulService.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

    }
}
