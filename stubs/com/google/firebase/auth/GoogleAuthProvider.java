// Local stand-in for com.google.firebase.auth.GoogleAuthProvider, not the real Firebase library class.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
