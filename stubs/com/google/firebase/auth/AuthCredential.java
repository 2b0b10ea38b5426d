// Local stand-in for com.google.firebase.auth.AuthCredential, not the real Firebase library class.
package com.google.firebase.auth;

/** A provider token handed to FirebaseAuth.signInWithCredential. */
public class AuthCredential {

    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
