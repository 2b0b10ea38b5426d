// Local stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException, not the real Firebase library class.
package com.google.firebase.auth;

/** The email is already used by another local account. */
public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
