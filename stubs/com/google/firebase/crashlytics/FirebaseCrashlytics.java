// Local stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics, not the real Firebase library class.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Reports go only to the Android log. */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics(local)";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        Log.d(TAG, "user id " + id);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "key " + key + "=" + value);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "collection enabled " + enabled);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded exception", throwable);
    }
}
