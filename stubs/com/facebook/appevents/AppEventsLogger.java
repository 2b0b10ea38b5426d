// Local stand-in for com.facebook.appevents.AppEventsLogger, not the real Facebook SDK class.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.i("AppEventsLogger(local)", "activateApp " + application.getPackageName());
    }
}
