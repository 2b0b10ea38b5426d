// Local stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount, not the real Google Play services class.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleSignInAccount {

    private final String idToken;
    private final String email;

    /** The ID token names the account (base64url JSON: provider, email); the Firebase Auth stand-in reads it back. */
    GoogleSignInAccount(String email) {
        this.idToken = Base64.encodeToString(("{\"provider\":\"google.com\",\"email\":" + JSONObject.quote(email) + "}")
                .getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        this.email = email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
