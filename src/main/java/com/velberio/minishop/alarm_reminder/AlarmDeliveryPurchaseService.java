/*
 * Handles a reminder for one purchase order whose id arrives as the "PoID" long extra, on the
 * intent started by AlarmDeliveryPurchaseReceiver. When the order still exists and is not
 * delivered, it posts a notification naming the order and stores one matching record; otherwise it
 * does nothing. The loaded order and its id are kept in fields shared by the helpers, so
 * checkPurchase must load purchase before saveNotification reads it.
 */
package com.velberio.minishop.alarm_reminder;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.NotiObject;
import com.velberio.minishop.domain.dbobjects.POObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dao.GenericDao;
import app.dao.factory.NotiDaoFactory;
import app.dao.factory.PoDaoFactory;
import app.util3.AppLog;

public class AlarmDeliveryPurchaseService extends IntentService {

    private POObject purchase;
    private long purchaseId;

    public AlarmDeliveryPurchaseService() {
        super("AlarmDeliveryPurchaseService");
    }

    private void showNotification() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String title = getResources().getString(R.string.title_alarm_delivery);
        // The order id is turned into a string with "" + so it can fill a string placeholder in
        // the message format.
        String msg = String.format(getString(R.string.content_alarm_delivery_purchase), "" + purchaseId);

        BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_notification);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_notification)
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
        // Same day-and-time id as the other alarm services: the 5th at 14:30:07 gives 5143007.
        int notificationID = Integer.parseInt(id);
        mNotificationManager.notify(notificationID, mBuilder.build());
    }

    private void checkPurchase() {
        try {
            purchase = PoDaoFactory.create(this).getById(purchaseId);
            // A missing or already delivered order ends the check silently; only IsDelivered == 1
            // counts as delivered.
            if (purchase == null || purchase.IsDelivered == 1) {
                return;
            }
            // Any exception from loading, posting or saving is logged below, so a failure in
            // showNotification also skips saving the record.
            showNotification();
            saveNotification();
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    private void saveNotification() {
        GenericDao dao = NotiDaoFactory.create(this);
            NotiObject notiObject = new NotiObject();
            // Type 1 is the same value the other delivery service stores.
            notiObject.Type = 1;
            notiObject.Title = getString(R.string.title_alarm_delivery);
            notiObject.Content = String.format(getString(R.string.content_alarm_delivery_purchase), "" + purchase.POId);
            notiObject.ObjectId = purchase.POId;

            notiObject.IsRead = 0;
            notiObject.status = 1;
            notiObject.tstamp = new Date().getTime();
            try {
                dao.insert(notiObject);
            } catch (IllegalAccessException | IOException e) {
                AppLog.error(e);
            }
        }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            // 0 is the default for a missing extra, so an intent without an order id does no work.
            purchaseId = intent.getLongExtra("PoID", 0);
            if (purchaseId != 0)
                checkPurchase();
        } catch (Exception e) {
            AppLog.error(e);
        } finally {
            // Releases the receiver's wake lock even when the check throws.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
