// Local stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi, not the real Google Play services class.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
