// Local stand-in for the Firebase Realtime Database class, not the real Firebase class.
package com.google.firebase.database;

import java.util.Collections;
import java.util.function.BiConsumer;

/** Entry point to the single local database of this process. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** Sets a table stamp of the web-service stand-in here, so that listeners hear of it. */
    private static final BiConsumer<String, Long> STAMPS = (path, time) -> INSTANCE.getReference(path).setValue(time);

    private FirebaseDatabase() {
    }

    /**
     * Also hands this database to the web-service stand-in where it runs in the system class loader
     * (the tests' server, outside the sandbox of the app in use now) for its table stamps.
     */
    public static FirebaseDatabase getInstance() {
        try {
            ClassLoader.getSystemClassLoader().loadClass("webservice.WebServiceStandIn")
                    .getMethod("setStamps", BiConsumer.class).invoke(null, STAMPS);
        } catch (ReflectiveOperationException noServerHere) {
            // on a device the app's web services are real
        }
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(LocalDatabase.parsePath(Collections.<String>emptyList(), path));
    }
}
