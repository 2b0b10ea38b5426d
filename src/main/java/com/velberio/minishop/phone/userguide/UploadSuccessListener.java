/*
 * Passes a finished storage upload on to the chat by asking the uploaded file's reference for its
 * download URL. The result goes to a DownloadUrlListener, which reads the conversation and key
 * kept here.
 */
package com.velberio.minishop.phone.userguide;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

class UploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final FragmentConversation conversation;
    final String fileName;

    UploadSuccessListener(FragmentConversation conversation, String fileName) {
        this.conversation = conversation;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        taskSnapshot.getStorage().getDownloadUrl()
            .addOnCompleteListener(new DownloadUrlListener(this));
    }
}
