// Local stand-in for com.google.firebase.auth.FirebaseAuthException, not the real Firebase library class.
package com.google.firebase.auth;

/** Failure of a local sign-in operation; the message starts with an ERROR_... code. */
public class FirebaseAuthException extends Exception {

    public FirebaseAuthException(String message) {
        super(message);
    }
}
