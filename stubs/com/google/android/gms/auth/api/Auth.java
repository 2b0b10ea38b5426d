// Local stand-in for com.google.android.gms.auth.api.Auth, not the real Google Play services class.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class Auth {

    /** Every sign-in result is a failure without an account: Google Sign-In is not available here. */
    public static final GoogleSignInApi GoogleSignInApi = data -> new GoogleSignInResult(null,
            new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Sign-In is not available in this build"));

    private Auth() {
    }
}
