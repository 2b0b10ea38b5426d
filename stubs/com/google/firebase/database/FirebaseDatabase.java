// Local stand-in for the Firebase Realtime Database class, not the real Firebase class.
package com.google.firebase.database;

import java.util.Collections;

/** Entry point to the single local database of this process. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(LocalDatabase.parsePath(Collections.<String>emptyList(), path));
    }
}
