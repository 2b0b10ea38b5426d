// Local stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn, not the real Google Play services class.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account the sign-in's result holds; a failed task holding an ApiException without one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ACCOUNT);
        return email != null ? Tasks.forResult(new GoogleSignInAccount(email))
                : Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "no Google account was chosen")));
    }
}
