// Local stand-in for com.facebook.FacebookSdk, not the real Facebook SDK class.
package com.facebook;

import android.content.Context;

import com.velberio.minishop.MyApp;

/** Only remembers the application context; there is no Facebook connection here. */
public final class FacebookSdk {

    private static volatile Context appContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        Context c = appContext;
        return c != null ? c : MyApp.getContext();
    }
}
