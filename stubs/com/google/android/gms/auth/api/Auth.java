// Local stand-in for com.google.android.gms.auth.api.Auth, not the real Google Play services class.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class Auth {

    /** The result of GoogleSignIn.getSignedInAccountFromIntent, as a GoogleSignInResult. */
    public static final GoogleSignInApi GoogleSignInApi = data -> {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        return task.isSuccessful() ? new GoogleSignInResult(task.getResult(), Status.RESULT_SUCCESS)
                : new GoogleSignInResult(null, ((ApiException) task.getException()).getStatus());
    };

    private Auth() {
    }
}
