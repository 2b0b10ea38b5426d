/*
 * Turns incoming Firebase Cloud Messaging messages into chat notifications. onMessageReceived
 * copies the title, body and groupKey into instance fields, and showNotification then reads those
 * fields. The two must therefore run in that order for each message. A shown notification plays
 * the default notification sound, posts on the "chat" channel and opens PhoneMain when tapped.
 */
package com.velberio.minishop.sync.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util3.AppLog;
import app.util3.PreferenceStore;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * These fields stay on the service instance between messages. groupKey is read from the data
     * of every message.
     */
    private String title, body, photoUrl = "", fullname = "";
    private String groupKey;

    //Method to show notification
    private void showNotification() {
        String currentRoomId = PreferenceStore.getInstance().getGroupChat(getApplicationContext());
        // A message without groupKey, or for the room PreferenceStore reports as the open chat,
        // produces no notification at all.
        if (groupKey != null && !groupKey.equals(currentRoomId)) {
            Intent intent = new Intent(this, PhoneMain.class);
            intent.putExtra("urlPhoto", photoUrl);
            intent.putExtra("fullname", fullname);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the tap intent fire once. FLAG_IMMUTABLE is mandatory for apps
            // targeting Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "chat")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            // Creating a channel that already exists does not duplicate it. The channel must exist
            // before the notification is posted on Android 8 and later.
            notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder("chat", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Chat").build());
            try {
                // The fixed id 0 means each new chat notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(0, notificationBuilder.build());
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLog.debug("NOTIFICATION", "got notification");
        // A notification payload supplies the title and body; otherwise the data keys "title" and
        // "content" are read. The group is the data key "groupKey" in both cases.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        } else {
            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("content");
        }
        groupKey = remoteMessage.getData().get("groupKey");
        showNotification();
    }

}
