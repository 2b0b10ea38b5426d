// Local stand-in for the Firebase Storage class, not the real Firebase class.
package com.google.firebase.storage;

import android.net.Uri;

import com.velberio.minishop.MyApp;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Entry point to the local storage under {@code <files dir>/firebase-storage}. */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "local-storage");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    static File rootDir() {
        return new File(MyApp.getContext().getFilesDir(), "firebase-storage");
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /**
     * Reference for a URL from getDownloadUrl (file://), a gs://bucket/path URL, or an
     * http(s) download URL whose path contains "/o/<object path>".
     */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if (path != null) {
            if ("gs".equals(scheme)) {
                return getReference().child(path);
            }
            if ("file".equals(scheme)) {
                String root = rootDir().getAbsolutePath() + "/";
                if (path.startsWith(root)) return getReference().child(path.substring(root.length()));
            }
            if (("http".equals(scheme) || "https".equals(scheme)) && path.contains("/o/")) {
                return getReference().child(path.substring(path.indexOf("/o/") + 3));
            }
        }
        throw new IllegalArgumentException("Not a storage URL: " + url);
    }
}
