/*
 * Keeps attachment records in step between a local store and a remote service, and mirrors each
 * record's file between the app's attachment directory and a Firebase Storage folder keyed by the
 * record's FileName. Deleting by id removes the row through the base repository, then deletes the
 * stored file remotely, and deletes the local copy once that succeeds. When a record is updated,
 * the local file is deleted if the record is marked DELETED and downloaded otherwise. Every local
 * path comes from attachmentFile, which refuses names that resolve outside the attachment
 * directory.
 */
package app.repo;

import app.chat.FileStorage;
import app.dao.AttachFileDao;
import app.license.RecordStatus;
import app.util3.AppLog;
import app.util3.AppSettings;
import com.velberio.minishop.dao.localdb.AttachFileDAO;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.exceptions.SMException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AttachFileService extends BaseRepository<AttachFileObject> implements AttachFileDao{

    public AttachFileService(AttachFileDAO attachFileDAO, app.dao2.AttachFileDao attachFileDaoWS) {
        super(attachFileDAO, attachFileDaoWS);
    }

    /**
     * The remote delete runs asynchronously and this method returns before it finishes; the local
     * copy is removed only in the success callback, so after a failed remote delete the local file
     * stays in place.
     */
    private void deleteRemoteFile(AttachFileObject attachFile){
        StorageReference attachFileRef = FileStorage.attachedFilesRef(dao.getContext());
        attachFileRef.child(attachFile.FileName).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // delete local file
                deleteLocalFile(attachFile);
            }
        });
    }

    /**
     * Both paths are made canonical so that "..", "." and links are resolved before the prefix
     * test. The base also gets a trailing separator, so a sibling directory whose name merely
     * starts with the same text does not pass. For example, a name of "../x" resolves to the
     * parent of the attachment directory, fails startsWith and raises IOException.
     */
    private File attachmentFile(String fileName) throws IOException {
        File base = new File(AppSettings.attachmentDir + "/").getCanonicalFile();
        File file = new File(AppSettings.attachmentDir + "/" + fileName).getCanonicalFile();
        String basePath = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
        if (!file.getPath().startsWith(basePath))
            throw new IOException("invalid attachment file name: " + fileName);
        return file;
    }

    /**
     * Any failure, including a name rejected by attachmentFile, is logged rather than thrown, and
     * the boolean result of delete is not checked.
     */
    private void deleteLocalFile(AttachFileObject object){
        try {
            File file = attachmentFile(object.FileName);
            if(file.exists())
                file.delete();
        }catch (Exception ex){
            AppLog.error(ex);
        }
    }

    /**
     * getFile only starts an asynchronous download into destFile; its outcome is neither awaited
     * nor checked here. Only a path rejection or a synchronous error reaches the catch, where it
     * is logged.
     */
    private void downloadFile(AttachFileObject object){
        try {
            StorageReference attachFileRef = FileStorage.attachedFilesRef(dao.getContext());
            String[] names = object.FileName.split(".");
            File destFile = attachmentFile(object.FileName);
            StorageReference fileRef = attachFileRef.child(object.FileName);
            fileRef.getFile(destFile);
        }catch (Exception ex){
            AppLog.error(ex);
        }
    }

    /**
     * The record is loaded before the row is deleted so that its FileName is still known for the
     * remote delete. Files are touched only when exactly one row was deleted; any other count is
     * returned unchanged. Any exception, whether from the lookup or the delete, comes out as an
     * SMException with a fixed message.
     */
    @Override
    public int deleteById(long objId) {
        try{
            AttachFileObject attachFile = getById(objId);
            int result = super.deleteById(objId);
            if(result == 1){
                deleteRemoteFile(attachFile);
                return 1;
            }
            return result ;

        }catch (Exception e){
            throw new SMException("cannot delete attach file");
        }
    }

    @Override
    public ArrayList<AttachFileObject> getCostAttachFiles(long CostId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((AttachFileDAO)dao).getCostAttachFiles(CostId);
    }

    /**
     * Any status other than DELETED, NEW included, leads to a download, so the local file follows
     * the record's state in both directions.
     */
    @Override
    protected void onUpdated(AttachFileObject obj) {
        if(obj.getStatus() == RecordStatus.DELETED){
            deleteLocalFile(obj);
        }else{
            downloadFile(obj);
        }
    }

    @Override
    public void sync() {
        super.sync();
    }



}
