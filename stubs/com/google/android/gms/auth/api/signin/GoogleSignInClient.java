// Local stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient, not the real Google Play services class.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * No account chooser is shown here. The sign-in intent holds the device's Google account, whose
 * e-mail the system property minishop.google.account names (default device.owner@gmail.com); the
 * chooser, having this one account, answers with the intent as it is.
 */
public class GoogleSignInClient {

    static final String ACTION_SIGN_IN = "com.velberio.minishop.stub.GOOGLE_SIGN_IN";
    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName())
                .putExtra(EXTRA_ACCOUNT, System.getProperty("minishop.google.account", "device.owner@gmail.com"));
    }

    /** The stand-in keeps no Google session; completes at once. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
