// Local stand-in for com.facebook.FacebookSdk, not the real Facebook SDK class.
package com.facebook;

import android.content.Context;

import com.velberio.minishop.MyApp;

/**
 * There is no Facebook connection here. The application context is the app's own: one per process,
 * as the SDK would keep it (under Robolectric each test starts a new Application).
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }

    public static Context getApplicationContext() {
        return MyApp.getContext();
    }
}
