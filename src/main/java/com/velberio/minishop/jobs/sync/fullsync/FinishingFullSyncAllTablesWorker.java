/*
 * Ends a full sync: it queues the database upload, posts the sync-completed message, records sync
 * stage 5 and then fetches attachments, product images and signatures from Firebase Storage into
 * their local directories. Each download pass lists rows from its DAO, builds the same remote name
 * the upload worker uses, and starts getFile into the matching local file. Per-item errors are
 * logged and skipped, and doWork returns success once the passes have started their downloads.
 */
package com.velberio.minishop.jobs.sync.fullsync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.AttachFileDAO;
import com.velberio.minishop.dao.localdb.ProdImageDAO;
import com.velberio.minishop.dao.localdb.SignDAO;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.SignObject;
import com.google.firebase.storage.StorageReference;

import app.chat.FileStorage;

import java.io.File;
import java.util.List;

import app.sync.SyncMessageHelper;
import app.sync.SyncServiceManager;

import app.util3.PreferenceStore;
import app.util3.AppSettings;
import app.util3.AppLog;

public class FinishingFullSyncAllTablesWorker  extends Worker {

    public FinishingFullSyncAllTablesWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        SyncServiceManager.enqueueUploadDatabaseForSync();
        // The completion message and the stage update come before any download is started, so
        // listeners see completion while files may still be arriving.
        SyncMessageHelper.showMessageWithResource(12, "", R.string.sync_completed,100,100,true);
        PreferenceStore.getInstance().setSyncStage(getApplicationContext(), 5);
        downloadAttachFiles(getApplicationContext());
        downloadProductImages(getApplicationContext());
        downloadSignImages(getApplicationContext());
        return Result.success();
    }


    private void downloadAttachFiles(Context context){
        try {

            StorageReference imagesRef = FileStorage.attachedFilesRef(context);

            List<AttachFileObject> attachFiles = (new AttachFileDAO(context)).getAll();
            if(attachFiles!=null){
                for(AttachFileObject p:attachFiles){
                    try {
                        p.FileName.split(".");
                        File file = new File(AppSettings.attachmentDir, p.FileName);

                        // getFile starts an asynchronous FileDownloadTask whose outcome is not
                        // observed here, so a failed transfer never reaches the catch below.
                        imagesRef.child(p.FileName).getFile(file);

                    }catch (Exception e){
                        // A synchronous exception on one row is logged as a warning and the loop
                        // moves on; only a failure outside the loop, such as reading the DAO list,
                        // lands in the outer catch.
                        AppLog.warn(e);
                    }
                }
            }


        }catch (Exception e){
            AppLog.error(e);
        }
    }

    private void downloadProductImages(Context context){
        try {

            StorageReference imagesRef = FileStorage.productImagesRef(context);

            List<ProdImageObject> images = (new ProdImageDAO(context)).getAll();
            if(images!=null){
                for(ProdImageObject p:images){
                    try {

                        // Id 42 becomes productImagesDir/42.jpg locally and 42.jpg remotely, the
                        // same pairing UploadAllImagesWorker uses.
                        File file = new File(AppSettings.productImagesDir, p.Id+".jpg");

                        imagesRef.child(p.Id + ".jpg").getFile(file);
                    }catch (Exception e){
                        AppLog.warn(e);
                    }
                }
            }


        }catch (Exception e){
            AppLog.error(e);
        }
    }

    private void downloadSignImages(Context context){
        try {

            StorageReference imagesRef = FileStorage.signatureFilesRef(context);

            List<SignObject> signObjects= (new SignDAO(context)).getAll();
            if(signObjects!=null){
                for(SignObject p:signObjects){
                    try {

                        // SignId 7 maps to signatureDir/7.png locally and 7.png remotely.
                        File file = new File(AppSettings.signatureDir, p.SignId+".png");

                        imagesRef.child(p.SignId + ".png").getFile(file);
                    }catch (Exception e){
                        AppLog.warn(e);
                    }
                }
            }
        }catch (Exception e){
            AppLog.error(e);
        }
    }

}
