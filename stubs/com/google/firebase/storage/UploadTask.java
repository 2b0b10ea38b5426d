// Local stand-in for the Firebase Storage class, not the real Firebase class.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/** Upload into the local storage directory; a real Task of its TaskSnapshot. */
public class UploadTask extends DelegatingTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> delegate) {
        super(delegate);
    }

    /** Result of a finished upload. */
    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        /** The reference the data was stored at. */
        public StorageReference getStorage() {
            return storage;
        }
    }
}
