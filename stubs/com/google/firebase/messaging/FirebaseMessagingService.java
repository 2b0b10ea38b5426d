// Local stand-in for com.google.firebase.messaging.FirebaseMessagingService, not the real Firebase library class.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

/**
 * No push service exists here. On first creation the service makes a random local token, keeps
 * it in SharedPreferences and reports it once through onNewToken.
 */
public class FirebaseMessagingService extends Service {

    private static final String PREFS = "local_messaging";
    private static final String KEY_TOKEN = "token";

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_TOKEN, null) == null) {
            String token = "local-" + UUID.randomUUID();
            prefs.edit().putString(KEY_TOKEN, token).apply();
            onNewToken(token);
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
