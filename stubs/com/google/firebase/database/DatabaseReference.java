// Local stand-in for the Firebase Realtime Database class, not the real Firebase class.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** A location in the local database that can be read and written. */
public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(List<String> path) {
        super(path, 0);
    }

    /** Reference below this one; {@code pathString} may contain '/'. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(LocalDatabase.parsePath(path, pathString));
    }

    /** Child with a new unique key that sorts after all keys pushed before it. */
    public DatabaseReference push() {
        return child(LocalDatabase.pushKey());
    }

    /**
     * Replaces the value here. POJOs and maps are converted with Gson, ServerValue.TIMESTAMP
     * becomes the current time in ms, null removes the location.
     */
    public Task<Void> setValue(Object value) {
        LocalDatabase.get().set(path, Nodes.fromJava(value));
        return Tasks.forResult(null);
    }

    /** Like setValue(Object); {@code listener} is then called on the main thread. */
    public void setValue(Object value, CompletionListener listener) {
        setValue(value);
        if (listener != null) {
            LocalDatabase.get().post(() -> listener.onComplete(null, this));
        }
    }

    @Override
    public String toString() {
        return "local-database:/" + String.join("/", path);
    }
}
