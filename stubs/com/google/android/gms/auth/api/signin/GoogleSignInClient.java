// Local stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient, not the real Google Play services class.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Google Sign-In is not available here. The sign-in intent names an action that no activity
 * handles, and every sign-in result is a failure without an account.
 */
public class GoogleSignInClient {

    static final String ACTION_SIGN_IN = "com.velberio.minishop.stub.GOOGLE_SIGN_IN_UNAVAILABLE";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    /** Nobody is signed in to Google here; completes at once. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    static Status unavailable() {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Sign-In is not available in this build");
    }
}
