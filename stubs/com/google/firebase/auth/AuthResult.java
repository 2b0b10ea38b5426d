// Local stand-in for com.google.firebase.auth.AuthResult, not the real Firebase library class.
package com.google.firebase.auth;

/** Result of a successful local sign-in; the app reads nothing from it. */
public class AuthResult {

    final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
