// Local stand-in for the Firebase Realtime Database class, not the real Firebase class.
package com.google.firebase.database;

import java.util.List;

/** A location of the local database, optionally limited to its last N children. */
public class Query {
    final List<String> path;
    /** 0 means no limit. */
    final int limitLast;

    Query(List<String> path, int limitLast) {
        this.path = path;
        this.limitLast = limitLast;
    }

    /** Calls onDataChange once, on the main thread, with the current value. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = LocalDatabase.get().snapshot(path, limitLast);
        LocalDatabase.get().post(() -> listener.onDataChange(snapshot));
    }

    /**
     * Reports every current child as added, then every later change, on the main thread, until
     * removeEventListener is called.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        LocalDatabase.get().addChildListener(path, limitLast, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        LocalDatabase.get().removeChildListener(path, limitLast, listener);
    }

    /** Same location, restricted to its last {@code limit} children in key order. */
    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("limit must be a positive integer");
        return new Query(path, limit);
    }
}
