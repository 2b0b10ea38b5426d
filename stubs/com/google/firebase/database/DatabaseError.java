// Local stand-in for the Firebase Realtime Database class, not the real Firebase class.
package com.google.firebase.database;

/** Error handed to onCancelled / onComplete. */
public class DatabaseError {
    private final String message;
    private final String details;

    DatabaseError(String message, String details) {
        this.message = message;
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
