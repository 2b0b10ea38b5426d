/*
 * Keeps signature records in step with image files. Each file is named after the record's SignId
 * with a ".png" suffix in a Firebase Storage folder, and a local copy sits under the signature
 * directory. Deleting a record by id removes the row through the base repository, then deletes the
 * remote image and, once that succeeds, the local one. On update, a NEW record starts a download
 * and a DELETED record has its local file removed.
 */
package app.repo;

import app.chat.FileStorage;
import app.dao.SignDao;
import app.dao2.SignDaoImpl;
import app.license.RecordStatus;
import app.util3.AppLog;
import app.util3.AppSettings;
import com.velberio.minishop.dao.localdb.SignDAO;
import com.velberio.minishop.domain.dbobjects.SignObject;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class SignService extends BaseRepository<SignObject> implements SignDao {
    public SignService(SignDAO signDAO, SignDaoImpl signDaoImpl) {
        super(signDAO, signDaoImpl);
    }

    private void deleteRemoteSign(long signId) {

        StorageReference attachFileRef = FileStorage.signatureFilesRef(dao.getContext());
        attachFileRef.child(signId + ".png").delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // delete local file
                deleteLocalSign(signId);
            }
        });
    }

    private void deleteLocalSign(long signId) {
        File file = new File(AppSettings.signatureDir + "/" + signId, "png");
        if (file.exists())
            file.delete();
    }

    private void downloadSign(SignObject object) {
        // The download is started without being awaited. Only synchronous failures reach the
        // catch, where they are logged.
        try {
            StorageReference attachFileRef = FileStorage.signatureFilesRef(dao.getContext());
            File destFile = new File(AppSettings.signatureDir + "/" + object.SignId, "png");
            StorageReference fileRef = attachFileRef.child(object.SignId + ".png");
            fileRef.getFile(destFile);
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    @Override
    public int deleteById(long objId) {
        // The remote image is removed only when exactly one row was deleted, and the count is
        // returned either way.
        int result = super.deleteById(objId);
        if(result == 1){
            deleteRemoteSign(objId);
        }
        return result;
    }

    @Override
    protected void onUpdated(SignObject obj) {
        if (obj.getStatus() == RecordStatus.NEW) {
            downloadSign(obj);
        } else if (obj.getStatus() == RecordStatus.DELETED) {
            deleteLocalSign(obj.SignId);
        }
    }

    @Override
    public void sync() {
        super.sync();
    }
}
