/*
 * Pushes locally recorded files to Firebase Storage in three passes: product images, then
 * attachments, then signatures. Each pass lists rows from its DAO, finds the matching file under
 * its AppSettings directory, and uploads it with putStream into the folder reference FileStorage
 * supplies, handing the stream to FileStorage.closeWhenDone. The passes share no state, so a
 * failure in one is logged and the next still runs, and doWork returns success once all three have
 * ended.
 */
package com.velberio.minishop.jobs.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velberio.minishop.dao.localdb.AttachFileDAO;
import com.velberio.minishop.dao.localdb.ProdImageDAO;
import com.velberio.minishop.dao.localdb.SignDAO;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.SignObject;
import com.google.firebase.storage.StorageReference;

import app.chat.FileStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import app.util3.AppLog;
import app.util3.AppSettings;

public class UploadAllImagesWorker   extends Worker {

    public UploadAllImagesWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {


        // The uploads are only started here and doWork does not wait for them, so success can be
        // returned while transfers are still running.
        uploadProductImages(getApplicationContext());
        uploadAttachFiles(getApplicationContext());
        uploadSignImages(getApplicationContext());

        return Result.success();
    }

    private void uploadAttachFiles(Context context){
        try {

            StorageReference imagesRef = FileStorage.attachedFilesRef(context);

            List<AttachFileObject> attachFiles = (new AttachFileDAO(context)).getAll();
            if(attachFiles!=null){
                for(AttachFileObject p:attachFiles){
                    try {
                        // The remote name is the FileName exactly as stored, so each attachment
                        // keeps the same name in the attachments folder that it has under
                        // attachmentDir.
                        final FileInputStream fileInputStream = new FileInputStream(new File(AppSettings.attachmentDir+"/"+p.FileName));
                        FileStorage.closeWhenDone(imagesRef.child(p.FileName).putStream(fileInputStream), fileInputStream);
                    } catch (FileNotFoundException e2){
                        // A missing local file skips only that item; any other exception escapes
                        // to the outer catch and ends the pass for the remaining attachments.
                        AppLog.warn(e2);
                    }
                }
            }


        }catch (Exception e){
            AppLog.error(e);
        }
    }

    private void uploadProductImages(Context context){
        try {

            StorageReference imagesRef = FileStorage.productImagesRef(context);

            List<ProdImageObject> images = (new ProdImageDAO(context)).getAll();
            if(images!=null){
                for(ProdImageObject p:images){
                    try {
                        // Product images are keyed by Id: Id 42 reads productImagesDir/42.jpg and
                        // uploads it as 42.jpg.
                        final FileInputStream fis = new FileInputStream(new File(AppSettings.productImagesDir+"/"+p.Id+".jpg"));
                        FileStorage.closeWhenDone(imagesRef.child(p.Id + ".jpg").putStream(fis), fis);
                    } catch (FileNotFoundException e2){
                        AppLog.warn(e2);
                    }
                }
            }


        }catch (Exception e){
            AppLog.error(e);
        }
    }

    private void uploadSignImages(Context context){
        try {

            StorageReference imagesRef = FileStorage.signatureFilesRef(context);

            List<SignObject> signObjects = (new SignDAO(context)).getAll();
            if(signObjects!=null){
                for(SignObject p:signObjects){
                    try {
                        // Signatures follow the same pattern with SignId and a .png suffix, so
                        // SignId 7 maps to signatureDir/7.png and remote 7.png.
                        final FileInputStream fis = new FileInputStream(new File(AppSettings.signatureDir+"/"+p.SignId+".png"));
                        FileStorage.closeWhenDone(imagesRef.child(p.SignId + ".png").putStream(fis), fis);
                    } catch (FileNotFoundException e2){
                        AppLog.warn(e2);
                    }
                }
            }
        }catch (Exception e){
            AppLog.error(e);
        }
    }


}
