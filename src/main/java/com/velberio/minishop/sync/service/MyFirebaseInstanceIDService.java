/*
 * Takes each refreshed Firebase Cloud Messaging token, logs it, and passes it with the application
 * context to ChatMessenger.registerDeviceToken.
 */
package com.velberio.minishop.sync.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.chat.ChatMessenger;
import app.util3.AppLog;

/**
 * Service to handle Firebase messages.
 */
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        String token = s;
        AppLog.debug("MyFirebaseIIDService", "!!!Refreshed token!!!: " + token);

        // Registration runs on every refresh, so the stored token follows the newest one.
        ChatMessenger.registerDeviceToken(this.getApplicationContext(), token);
    }
}
