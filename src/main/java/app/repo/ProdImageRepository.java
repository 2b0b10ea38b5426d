/*
 * Keeps product image records through BaseRepository and keeps their files in step in two places:
 * the local AppSettings.productImagesDir and the cloud folder from FileStorage.productImagesRef.
 * Each place holds "<id>.jpg" and a thumbnail "<id>_64.jpg". An insert schedules an upload of both
 * files five seconds later. An update downloads both files for ACTIVE records and removes the
 * local files for DELETED ones. A delete that affects exactly one row removes the cloud full image
 * and, once that succeeds, the local files.
 */
package app.repo;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.velberio.minishop.dao.localdb.ProdImageDAO;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.chat.FileStorage;
import app.dao.ProdImageDao;
import app.dao.SyncDao;
import app.dao2.ProdImageWsDao;
import app.license.RecordStatus;
import app.util3.AppLog;
import app.util3.AppSettings;

public class ProdImageRepository extends BaseRepository<ProdImageObject> implements ProdImageDao {
    public ProdImageRepository(ProdImageDAO dao, ProdImageWsDao ws) {
        super(dao, ws);
    }

    /**
     * Missing files are skipped, and any exception is logged at info level, so callers never see a
     * failure from here.
     */
    private void deleteLocalImageFiles(long imgId) {
        try {
            File file_image = new File(AppSettings.productImagesDir +
                    "/" + imgId + ".jpg");
            if (file_image.exists()) {
                file_image.delete();
            }
            File file_thumbnail = new File(AppSettings.productImagesDir +
                    "/" + imgId + "_64.jpg");
            if (file_thumbnail.exists()) {
                file_thumbnail.delete();
            }
        } catch (Exception e) {
            AppLog.info(e);
       }
    }

    /**
     * Like permanentDelete, sync, insert and updateField below, this override only forwards to
     * BaseRepository.
     */
    @Override
    public void addProgressListener(SyncDao.ProgressListener progressListener) {
        super.addProgressListener(progressListener);
    }

    @Override
    public int deleteById(long id) {
        int effectedRows = super.deleteById(id);
        // The cloud copy is removed only when exactly one row was affected; a result of 0 leaves
        // cloud and local files alone.
        if (effectedRows == 1) {
            deleteCloudImage(id);
        }
        return effectedRows;
    }

    /**
     * Only the full-size "<id>.jpg" object is deleted in cloud storage. The delete is
     * asynchronous, and local files are removed only in its success listener, so a failed cloud
     * delete keeps them.
     */
    public void deleteCloudImage(final long imgId) {
        StorageReference productImgsRef = FileStorage.productImagesRef(dao.getContext());
        productImgsRef.child(imgId + ".jpg").delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        deleteLocalImageFiles(imgId);
                    }
                });
    }

    @NonNull
    private void downloadFullImage(ProdImageObject productImageObject) {
        StorageReference productImgsRef = FileStorage.productImagesRef(dao.getContext());
        File localFile = new File(AppSettings.productImagesDir, productImageObject.Id + ".jpg");
        productImgsRef.child(productImageObject.Id + ".jpg").getFile(localFile);
    }

    /**
     * Same pattern as downloadFullImage, fetching "<Id>_64.jpg" into the local directory.
     */
    private void downloadThumbnail(ProdImageObject productImageObject) {
        File localThumbNail = new File(AppSettings.productImagesDir, productImageObject.Id + "_64.jpg");
        FileStorage.productImagesRef(dao.getContext()).child(productImageObject.Id + "_64.jpg").getFile(localThumbNail);
    }

    @Override
    public int permanentDelete(long id) {
        return super.permanentDelete(id);
    }

    @Override
    public void sync() {
        super.sync();
    }

    @Override
    public long insert(ProdImageObject obj) throws IllegalArgumentException, IllegalAccessException, IOException {
        return super.insert(obj);
    }

    @Override
    protected void onInserted(ProdImageObject object) {
        // upload the image files a few seconds after the record is inserted
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, so onInserted must run on a thread
        // that has one. The task runs after 5000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The files must exist locally by then; otherwise the FileNotFoundException is
                // logged as a warning.
                uploadProductImageFileToCloud(object.Id);
            }
        }, 5000);
    }

    @Override
    public int updateField(long id, String fieldName, String fieldValue) {
        return super.updateField(id, fieldName, fieldValue);
    }

    @Override
    public void uploadProductImageFileToCloud(long imgId) {
        try {
            // The full image is uploaded first; if its file is missing, the exception also skips
            // the thumbnail upload.
            uploadFullImage(imgId);
            uploadThumbnail(imgId);
        } catch (FileNotFoundException e) {
           AppLog.warn(e);
        }
    }

    private void uploadThumbnail(long imgId) throws FileNotFoundException {
        StorageReference productImagesRef = FileStorage.productImagesRef(dao.getContext());
        File thumbNailImg = new File(AppSettings.productImagesDir + "/"
                + imgId + "_64.jpg");
        InputStream inputStream_thumbnail = new FileInputStream(thumbNailImg);
        // The open stream is handed to FileStorage.closeWhenDone together with the upload task,
        // rather than being closed here while putStream may still be reading it.
        FileStorage.closeWhenDone(productImagesRef.child(imgId + "_64.jpg").putStream(inputStream_thumbnail), inputStream_thumbnail);
    }

    private void uploadFullImage(long imgId) throws FileNotFoundException {
        StorageReference productImagesRef = FileStorage.productImagesRef(dao.getContext());
        File file_image = new File(AppSettings.productImagesDir + "/"
                + imgId + ".jpg");
        InputStream inputStream_image = new FileInputStream(file_image);
        FileStorage.closeWhenDone(productImagesRef.child(imgId + ".jpg").putStream(inputStream_image), inputStream_image);
    }

    @Override
    protected void onUpdated(ProdImageObject object) {
        try {
            // ACTIVE triggers downloads of both files, DELETED removes the local copies, and any
            // other status does nothing. Exceptions from either branch are logged, not rethrown.
            if (object.getStatus() == RecordStatus.ACTIVE) {
                downloadFullImage(object);
                downloadThumbnail(object);
            } else if (object.getStatus() == RecordStatus.DELETED) {
                // xoá file cục bộ trong bộ nhớ
                deleteLocalImageFiles(object.getId());
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }
}
