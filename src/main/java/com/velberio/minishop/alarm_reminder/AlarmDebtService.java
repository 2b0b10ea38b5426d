/*
 * Runs on the IntentService worker thread after AlarmDebtReceiver starts it under a wake lock, and
 * uses the stored debt reminder to decide whether today is a check day. On a check day it loads
 * customers through CustDAO.CustomerWithDebt with the reminder's value. It then posts one summary
 * notification, stores one record per customer and marks notifications as available. reminder is
 * shared through a field, so onHandleIntent must set it before checkDebtCustomers runs.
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
import com.velberio.minishop.dao.localdb.CustDAO;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.NotiObject;
import com.velberio.minishop.domain.dbobjects.ReminderObj;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dao.GenericDao;
import app.dao.factory.NotiDaoFactory;
import app.util3.AppLog;
import app.util3.NumberFormatUtils;
import app.util3.PreferenceStore;

public class AlarmDebtService extends IntentService {

    private ArrayList<CustomerObject> debtCustomers;
    private ReminderObj reminder;

    public AlarmDebtService() {
        super("AlarmDeliveryService");
    }

    private void checkDebtCustomers() {
        double value = reminder.value;
        // A value of zero turns the check off entirely, with no query and no notification.
        if (value == 0) {
            return;
        }
        // A failed query is only logged, so the service still finishes and releases its wake lock.
        try {
            debtCustomers = new CustDAO(this).CustomerWithDebt(value);
        } catch (Exception e) {
            AppLog.error(e);
        }
        if (debtCustomers != null && debtCustomers.size() != 0) {
            showNotification();
            saveDebtNotifications();
            PreferenceStore.getInstance().setNotiAvailability(this, true);
        }


    }

    private void showNotification() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String title = getResources().getString(R.string.title_alarm_debt);
        String msg = getString(R.string.content_alarm_debt);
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
        // The id is the current day and time as digits: the 5th at 14:30:07 gives 05143007, parsed
        // as 5143007; the largest, 31235959, fits in an int.
        int notificationID = Integer.parseInt(id);
        mNotificationManager.notify(notificationID, mBuilder.build());
    }

    private void saveDebtNotifications() {
        GenericDao dao = NotiDaoFactory.create(this);
        for (CustomerObject debtCustomer : debtCustomers) {
            NotiObject notiObject = new NotiObject();
            // Type 2 marks debt entries; the delivery services store 1 and the stock service 3.
            notiObject.Type = 2;
            notiObject.Title = getString(R.string.title_alarm_debt);
            notiObject.Content = String.format(getString(R.string.customer_in_debt), debtCustomer.Name, NumberFormatUtils.formatNumber(debtCustomer.Debt));
            notiObject.ObjectId = debtCustomer.CustId;

            notiObject.IsRead = 0;
            notiObject.status = 1;
            notiObject.tstamp = new Date().getTime();
            // Each insert fails on its own; a logged failure does not stop the remaining
            // customers.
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
            // When no debt reminder is stored there is no check, and the finally block still runs.
            reminder = PreferenceStore.getInstance().getReminder(this, ReminderObj.REMINDER_DEBT_TYPE);

            if (reminder == null)
                return;

            // Type 4 checks on every alarm, 5 only on the matching weekday and 6 only on the
            // matching day of month; any other type does nothing.
            switch (reminder.repeat_type) {
                case 4:
                    checkDebtCustomers();
                    break;

                case 5:
                    Calendar cal_week = Calendar.getInstance();
                    // Calendar counts Sunday as 1, so the stored day is one lower: day 1 matches
                    // DAY_OF_WEEK 2, Monday.
                    if (reminder.day + 1 != cal_week.get(Calendar.DAY_OF_WEEK))
                        break;
                    checkDebtCustomers();
                    AppLog.debug("Debt service: weekly: " + reminder.day + ": " + cal_week.get(Calendar.DAY_OF_WEEK));
                    break;

                case 6:
                    Calendar cal_month = Calendar.getInstance();
                    if (reminder.date != cal_month.get(Calendar.DAY_OF_MONTH))
                        break;
                    checkDebtCustomers();
                    AppLog.debug("Debt service: monthly: " + reminder.date + ": " + cal_month.get(Calendar.DAY_OF_MONTH));
                    break;
            }
        } finally {
            // Releases the wake lock the receiver took through startWakefulService, on every path
            // including the early return.
            if (intent != null) {
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }

    }
}
