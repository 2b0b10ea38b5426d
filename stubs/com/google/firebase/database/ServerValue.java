// Local stand-in for the Firebase Realtime Database class, not the real Firebase class.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/** Placeholder values that the local database replaces when they are written. */
public class ServerValue {
    /** Replaced by the current time in milliseconds when written. */
    public static final Map<String, String> TIMESTAMP =
            Collections.singletonMap(Nodes.SERVER_VALUE_KEY, Nodes.SERVER_TIMESTAMP);

    private ServerValue() {
    }
}
