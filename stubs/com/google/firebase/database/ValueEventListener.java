// Local stand-in for the Firebase Realtime Database interface, not the real Firebase class.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
