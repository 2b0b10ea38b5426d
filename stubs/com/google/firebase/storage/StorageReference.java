// Local stand-in for the Firebase Storage class, not the real Firebase class.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * A path in the local storage, kept as the file {@code <files dir>/firebase-storage/<path>}.
 * Work runs on a background thread; results come back through Tasks.
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** Reference below this one; {@code pathString} may contain '/'. */
    public StorageReference child(String pathString) {
        StringBuilder result = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (result.length() > 0) result.append('/');
            result.append(part);
        }
        return new StorageReference(result.toString());
    }

    /** Stores everything read from {@code stream} here, then closes the stream. */
    public UploadTask putStream(InputStream stream) {
        return new UploadTask(run(() -> {
            try (InputStream in = stream) {
                write(in);
            }
            return new UploadTask.TaskSnapshot(this);
        }));
    }

    /** Stores {@code bytes} here. */
    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(run(() -> {
            write(new ByteArrayInputStream(bytes));
            return new UploadTask.TaskSnapshot(this);
        }));
    }

    /** Copies the stored file into {@code destinationFile}; fails if nothing is stored here. */
    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(run(() -> {
            File dir = destinationFile.getParentFile();
            if (dir != null) dir.mkdirs();
            try (InputStream in = new FileInputStream(existingFile());
                 OutputStream out = new FileOutputStream(destinationFile)) {
                copy(in, out);
            }
            return new FileDownloadTask.TaskSnapshot();
        }));
    }

    /** Removes the stored file; fails if nothing is stored here. */
    public Task<Void> delete() {
        return run(() -> {
            if (!existingFile().delete()) throw new IOException("Cannot delete " + this);
            return null;
        });
    }

    /** file:// URI of the stored file; FirebaseStorage.getReferenceFromUrl accepts it back. */
    public Task<Uri> getDownloadUrl() {
        return run(() -> Uri.fromFile(existingFile()));
    }

    private File file() {
        return new File(FirebaseStorage.rootDir(), path);
    }

    private File existingFile() throws FileNotFoundException {
        File file = file();
        if (path.isEmpty() || !file.isFile()) throw new FileNotFoundException("Object does not exist at location " + this);
        return file;
    }

    /** Writes to a temporary file first so a failed upload leaves the old object in place. */
    private void write(InputStream in) throws IOException {
        if (path.isEmpty()) throw new IOException("Cannot store data at the root");
        File file = file();
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        File tmp = new File(file.getPath() + ".upload");
        try (OutputStream out = new FileOutputStream(tmp)) {
            copy(in, out);
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) throw new IOException("Cannot store " + this);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }

    private static <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        FirebaseStorage.EXECUTOR.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
