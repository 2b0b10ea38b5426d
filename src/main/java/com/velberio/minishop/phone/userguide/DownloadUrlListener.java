/*
 * Finishes a chat photo upload. When the storage download-URL lookup completes, it posts a photo
 * message to the group and refreshes the group info, reading the conversation and key held by the
 * UploadSuccessListener that created it. Every path ends by dismissing the progress dialog that
 * uploadPhoto showed.
 */
package com.velberio.minishop.phone.userguide;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.velberio.minishop.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.chat.ChatMessenger;
import app.util3.AppUtils;

class DownloadUrlListener implements OnCompleteListener<Uri> {
    /**
     * Holds the conversation fragment and the key stored as fileName, which FragmentConversation
     * fills with the group key.
     */
    private final UploadSuccessListener uploadListener;

    DownloadUrlListener(UploadSuccessListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onComplete(@NonNull Task<Uri> task) {
        // A failed URL lookup posts nothing and only dismisses the progress dialog.
        if (!task.isSuccessful()) {
            AppUtils.dismissProgress();
            return;
        }
        String photoUrl = task.getResult().toString();
        // Without a loaded current user the message has no sender, so the upload ends with nothing
        // posted.
        if (uploadListener.conversation.currentAppUser == null) {
            AppUtils.dismissProgress();
            return;
        }

        //add message
        ChatMessenger.sendPhotoMessage(uploadListener.fileName, uploadListener.conversation.currentAppUser, photoUrl);

        uploadListener.conversation.activity.getString(R.string.title_message_noti);

        //add or update group info, which needs selectedUser, which may not have loaded
        if (uploadListener.conversation.selectedUser != null)
            ChatMessenger.joinGroup(uploadListener.fileName, uploadListener.conversation.currentAppUser, uploadListener.conversation.selectedUser);

        AppUtils.dismissProgress();
    }
}
