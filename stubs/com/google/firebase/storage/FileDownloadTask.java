// Local stand-in for the Firebase Storage class, not the real Firebase class.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/** Copy of a stored file into a local file; a real Task of its TaskSnapshot. */
public class FileDownloadTask extends DelegatingTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(Task<TaskSnapshot> delegate) {
        super(delegate);
    }

    /** Result of a finished download. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
