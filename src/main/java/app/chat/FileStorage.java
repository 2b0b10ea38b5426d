/*
 * Builds Firebase Storage locations and uploads local files to them. The targets are tenant-scoped
 * folders under UserFiles, the sync copy of the local database, broken backups, crash reports, bug
 * reports and the log file. The upload methods other than skipUpload open a FileInputStream first,
 * so a missing local file throws FileNotFoundException before anything is sent; they then stream
 * it with putStream and report through UploadCallback. Bug and crash reports report a download
 * URL, the broken backup reports its generated file name, and the sync upload reports a fixed key.
 * The broken-backup, crash and bug uploads close their stream from a completion listener.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.velberio.minishop.MyApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.db.DatabaseHelper;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.PreferenceStore;

public class FileStorage {
    /**
     * Tenant-scoped folders take the current tenant id from PreferenceStore on each call, giving
     * UserFiles/<tenantId>/AttachedFiles here; the reference follows whichever tenant is current.
     */
    public static StorageReference attachedFilesRef(Context context) {

        return FirebaseStorage.getInstance().getReference()
                .child("UserFiles")
                .child(PreferenceStore.getInstance().getCurrentTenantId(context))
                .child("AttachedFiles");
    }

    /**
     * Avatars are grouped by user id, not tenant: UserFiles/<uid>/avatar_photos.
     */
    public static StorageReference avatarRef(Context context, String uid) {

        return FirebaseStorage.getInstance().getReference()
                .child("UserFiles")
                .child(uid)
                .child("avatar_photos");
    }

    public static StorageReference productImagesRef(Context context) {
        return FirebaseStorage.getInstance().getReference()
                .child("UserFiles")
                .child(PreferenceStore.getInstance().getCurrentTenantId(context))
                .child("ProductImages");
    }

    public static StorageReference signatureFilesRef(Context context) {
        return FirebaseStorage.getInstance().getReference()
                .child("UserFiles")
                .child(PreferenceStore.getInstance().getCurrentTenantId(context))
                .child("SignatureFiles");
    }

    public static StorageReference companyLogoRef(Context context) {

        return FirebaseStorage.getInstance().getReference()
                .child("UserFiles")
                .child(PreferenceStore.getInstance().getCurrentTenantId(context))
                .child("company_logo_photos");
    }

    public interface UploadCallback {
        void onSuccess(String fileKey);

        void onError(Exception ex);
    }

    /**
     * The snapshot is not read; success always reports "_" plus the database name, the same last
     * segment that uploadDbForSync writes to.
     */
    private static void notifySuccess(UploadCallback callback, UploadTask.TaskSnapshot taskSnapshot) {
        String file = "_" + DatabaseHelper.DATABASE_NAME;
        if (callback != null) {
            callback.onSuccess(file);
        }
    }

    /** Closes the stream once its upload has ended, whether it succeeded or not. */
    public static void closeWhenDone(UploadTask task, InputStream stream) {
        task.addOnCompleteListener(t -> closeQuietly(stream));
    }

    /**
     * A failure to close is logged at info level and not passed on, so it never changes the
     * outcome reported to a callback.
     */
    private static void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            AppLog.info(e);
        }
    }

    private static void notifyFailure(UploadCallback callback, Exception ex) {
        AppLog.warn("FileStorageUtils", "cannot upload backup db to storage", ex);
        if (callback != null) {
            callback.onError(ex);
        }
    }

    /**
     * does not upload anything, only reports success with an empty key
     */
    public static void skipUpload(String localPath, String remotePath, UploadCallback callback) throws FileNotFoundException {
        callback.onSuccess("");
    }

    /**
     * Uploads to broken_backup_db_before_sync/<uid>/<timestamp>_<remotePath>; for remotePath
     * "app.db" uploaded at 14:05:09, the name ends in "14_05_09_app.db". Success reports that
     * generated name, not a URL.
     */
    public static void uploadBrokenBackup(String localPath, String remotePath, UploadCallback callback) throws FileNotFoundException {
        FileInputStream inputStream = new FileInputStream(new File(localPath));

        // A signed-out user gives the path segment "null", because a null uid is concatenated with
        // an empty string.
        String uid = FirebaseAuth.getInstance().getUid() + "";
        String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Calendar.getInstance().getTime()) + "_" + remotePath;


        // The completion listener at the end of this chain runs after either success or failure,
        // so the stream is closed on both paths.
        FirebaseStorage.getInstance().getReference()
                .child("broken_backup_db_before_sync")
                .child(uid)
                .child(fileName)
                .putStream(inputStream)
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        if (callback != null) {
                            callback.onSuccess(fileName);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        AppLog.warn("FileStorageUtils", "cannot upload backup db to storage", e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                })
                .addOnCompleteListener(task -> closeQuietly(inputStream));
    }

    /**
     * The first parameter is the local file that is read, and the second is the last remote
     * segment under report_crash_bugs/<uid>/<fixed number>/<yyyyMMdd_HH_mm_ss>.
     */
    public static void uploadCrashReport(String fileName, String filePath, UploadCallback callback) throws FileNotFoundException {
        FileInputStream inputStream = new FileInputStream(new File(fileName));


        String uid = FirebaseAuth.getInstance().getUid() + "";
        String dbName = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());

        FirebaseStorage.getInstance().getReference()
                .child("report_crash_bugs")
                .child(uid)
                .child(Integer.toString(1813001043))
                .child(dbName)
                .child(filePath)
                .putStream(inputStream)
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // With no callback, the download URL is never requested.
                        if (callback != null) {
                            // Success is reported only after the download URL arrives; if that
                            // lookup fails, onError is called instead.
                            taskSnapshot.getStorage().getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete(@NonNull Task<Uri> task) {
                                    if (callback != null) {
                                        if (task.isSuccessful()) {
                                            callback.onSuccess(task.getResult().toString());
                                        } else {
                                            callback.onError(task.getException());
                                        }
                                    }
                                }
                            });

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        AppLog.warn("FileStorageUtils", "cannot upload crash report to storage", e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                })
                .addOnCompleteListener(task -> closeQuietly(inputStream));
    }

    /**
     * Uploads the local database file as a bug report without a callback; a missing file surfaces
     * as FileNotFoundException from the stream and is only logged.
     */
    public static void reportDatabaseFile(final Context context) {

        try {
            File file = new File(context.getDatabasePath("minishop.db").getAbsolutePath());
            uploadBugReport(file.getAbsolutePath(), "minishop.db", null);

        } catch (FileNotFoundException e) {
            AppLog.info(e);
        }


    }

    /**
     * Uploads the live database file to db_for_incremental_sync_new/<uid>/<tenantId>/_<database
     * name>, a fixed path that each upload for the same user and tenant replaces.
     */
    public static void uploadDbForSync(UploadCallback callback) throws FileNotFoundException {
        FileInputStream inputStream = new FileInputStream(MyApp.getContext().getDatabasePath(DatabaseHelper.DATABASE_NAME));

        String tenantId = PreferenceStore.getInstance().getCurrentTenantId(MyApp.getContext());

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        String uid = null;

        if (currentUser != null) {
            uid = currentUser.getUid();
        }

        // The stream is opened before the user check, so it must be closed here; in this case the
        // callback is never called.
        if (uid == null) {
            closeQuietly(inputStream);
            return;
        }
        // A runtime exception while building the path or starting the upload closes the stream
        // before being rethrown, so the file handle is not kept.
        try {
            FirebaseStorage.getInstance().getReference()
                    .child("db_for_incremental_sync_new")
                    .child(uid)
                    .child(tenantId)
                    .child("_" + DatabaseHelper.DATABASE_NAME)
                    .putStream(inputStream)
                    .addOnSuccessListener(taskSnapshot -> notifySuccess(callback, taskSnapshot))
                    .addOnFailureListener(ex -> notifyFailure(callback, ex));
        } catch (RuntimeException e) {
            closeQuietly(inputStream);
            throw e;
        }
    }

    /**
     * The local log is deleted only after a successful upload; after a failure the file stays and
     * a later call sends it again.
     */
    public static void uploadLogFile() {
        try {
            File file = new File(AppSettings.logDir, "myLog.txt");

            uploadBugReport(file.getAbsolutePath(), "log.txt", new UploadCallback() {
                @Override
                public void onSuccess(String fileKey) {
                    try {
                        // delete() reports failure through its return value, which is ignored;
                        // only thrown exceptions reach the log.
                        new File(AppSettings.logDir, "myLog.txt").delete();
                    } catch (Exception e) {
                        AppLog.error(e);
                    }
                }


                @Override
                public void onError(Exception ex) {

                }
            });

        } catch (Exception e1) {
            // Any exception, including a missing log file, is logged, and the method returns
            // normally.
            AppLog.info(e1);
        }
    }

    /**
     * Reads the local path in fileName and uploads it to
     * report_bugs/<uid>/<yyyyMMdd_HH_mm_ss>/<filePath>; the callback gets the download URL once it
     * resolves, or the exception from that lookup.
     */
    public static void uploadBugReport(String fileName, String filePath, UploadCallback callback) throws FileNotFoundException {
        FileInputStream inputStream = new FileInputStream(new File(fileName));


        String uid = FirebaseAuth.getInstance().getUid() + "";
        // The folder name has one-second resolution, so two reports in the same second with the
        // same filePath write to the same object.
        String dbName = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());

        FirebaseStorage.getInstance().getReference()
                .child("report_bugs")
                .child(uid)
                .child(dbName)
                .child(filePath)
                .putStream(inputStream)
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        if (callback != null) {
                            taskSnapshot.getStorage().getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete(@NonNull Task<Uri> task) {
                                    if (callback != null) {
                                        if (task.isSuccessful()) {
                                            callback.onSuccess(task.getResult().toString());
                                        } else {
                                            callback.onError(task.getException());
                                        }
                                    }
                                }
                            });

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        AppLog.warn("FileStorageUtils", "cannot upload backup db to storage", e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                })
                .addOnCompleteListener(task -> closeQuietly(inputStream));
    }
}
