/*
 * Keeps the store logo in step across a Firebase Realtime Database record at store_logo/<tenant
 * uid>, a Firebase Storage file and the single local file logoDir/logo.jpg, and reads or updates
 * store info through the server API. uploadLogo writes the record with a server-set timestamp.
 * syncLogo reads that record once, compares its timestamp with the one saved in PreferenceStore
 * and calls downloadLogo, which writes the local file, re-encodes it through onLogoDownloaded and
 * saveLogo, and only then saves the new timestamp. fetchStoreInfo blocks on a Retrofit call, while
 * updateStoreInfo posts asynchronously and reports through UpdateCallback.
 */
package app.api.minishop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.exceptions.SMException;
import com.velberio.minishop.firebase.model.Logo;
import com.velberio.minishop.wscore.domain.BaseResponseBody;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.ErrorKind;
import app.util3.ErrorMessages;
import app.util3.PreferenceStore;

public class StoreApi {
    /**
     * Returns right away, and the read and any download finish later in Firebase callbacks.
     * Failures while starting the read are logged, not thrown.
     */
    public static void syncLogo(final Context context){
        try {
            String tenantUid = PreferenceStore.getInstance().getCurrentTenantId(context);
            // With no tenant there is no record path, so nothing is read.
            if(tenantUid == null || tenantUid.trim().isEmpty())
                return;
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference logoRef = database.getReference().child("store_logo").child(tenantUid);
            logoRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    try{
                        if(snapshot.getValue() != null){
                            Logo logo = snapshot.getValue(Logo.class);
                            // A missing logo or a timestamp that is not a Long throws here, and
                            // the catch below only logs it.
                            Long timestamp = (Long) logo.timestamp;

                            // Download again only when the stored logo is newer than the local copy
                            Long savedTime = PreferenceStore.getInstance().getLogoTimestamp(context);
                            // For example, a record timestamp of 1700 against a saved 1500
                            // triggers a download, while equal values skip it.
                            if(timestamp > savedTime){
                                // The timestamp is saved only after the download succeeds, so a
                                // failed download is retried on the next sync.
                                downloadLogo(context, logo.url, timestamp);
                            }
                        }
                    }
                    catch (Exception ex){
                        AppLog.error(ex);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
        catch (Exception ex){
            AppLog.error(ex);
        }

    }
    public static StoreInfoDto fetchStoreInfo(Context context) throws IOException{
        Call<BaseResponseBody<StoreInfoDto>> call = APIClientFactory.getStoreAPI().getStoreInfo();
        Response<BaseResponseBody<StoreInfoDto>> response = call.execute();
        // Success needs both a 2xx status and isSuccess() in the body, and anything else becomes
        // SMException. Network failures from execute() propagate as IOException.
        if(response.isSuccessful() && response.body().isSuccess()){
            return response.body().getData();
        }else {
            throw new SMException("Cannot get storeInfo");
        }
    }

    /**
     * Decodes the file that getFile has just written and hands the bitmap to saveLogo, which
     * rewrites the same path as JPEG at quality 100.
     */
    private static void onLogoDownloaded(FileDownloadTask.TaskSnapshot snapshot) {
        Bitmap bitmap = BitmapFactory.decodeFile(AppSettings.logoDir + "/logo.jpg");
        saveLogo(bitmap);
    }

    private static void onLogoDownloadError(Exception exception) {
        // Handle any errors
        AppLog.error(exception.getMessage());
    }

    /**
     * This public entry passes no timestamp, so the saved logo timestamp is not updated and a
     * later syncLogo still compares against the old value.
     */
    public static void downloadLogo(final Context context, String url) {
        downloadLogo(context, url, null);
    }

    private static void downloadLogo(final Context context, String url, final Long timestamp) {

        // TextUtils.isEmpty also covers null, so a record without a URL downloads nothing.
        if(TextUtils.isEmpty(url))
            return;
        FirebaseStorage storage = FirebaseStorage.getInstance();

        StorageReference imageStorageRef = storage.getReferenceFromUrl(url);

        // Every download overwrites the same file, so the latest successful download wins.
        imageStorageRef.getFile(new File(AppSettings.logoDir + "/logo.jpg"))
                .addOnSuccessListener(snapshot -> {
                    onLogoDownloaded(snapshot);
                    if(timestamp != null)
                        PreferenceStore.getInstance().setLogoTimestamp(context, timestamp);
                })
                .addOnFailureListener(StoreApi::onLogoDownloadError);
    }
    /**
     * Opening the stream replaces any existing logo.jpg. Write errors are logged by message only
     * and not passed to the caller.
     */
    public static void saveLogo(Bitmap bitmap){
        try (FileOutputStream out = new FileOutputStream(AppSettings.logoDir + "/logo.jpg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        }
        catch (Exception ex){
            AppLog.error(ex.getMessage());
        }

    }
    public static void uploadLogo(Context context, String url){
        Logo logo = new Logo();
        logo.url = url;
        // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own clock in
        // milliseconds, so syncLogo compares server times rather than device times.
        logo.timestamp = ServerValue.TIMESTAMP;
        logo.tenantUid = PreferenceStore.getInstance().getCurrentTenantId(context);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference logoRef = database.getReference().child("store_logo").child(logo.tenantUid);
        // The write is not awaited, and its result is not checked.
        logoRef.setValue(logo);
    }
    public interface UpdateCallback{
        void onSuccess();
        void onError(String message);
    }
    /**
     * Posts the DTO as JSON to store/updateStoreInfo and returns immediately, and the String data
     * of the response is never read. With a null callback the update is still sent.
     */
    public static void updateStoreInfo(final Context context, StoreInfoDto storeInfoDto, final UpdateCallback callback) {
        APIClient.APIBuilder<String> builder = new APIClient.APIBuilder<>();
        builder.setDaoName("store");
        builder.setMethodName("updateStoreInfo");
        builder.setResponseClass(String.class);
        builder.setVersion("v1");
        builder.build(context)
                .executePostAsync(new Gson().toJson(storeInfoDto), new APIClient.ExecutePostListener<String>() {
                    @Override
                    public void onError(ErrorKind errorKind, String message) {
                        if(callback != null){
                            callback.onError(ErrorMessages.getErrorMessage(context, errorKind));
                        }
                    }

                    @Override
                    public void onSuccess(GenericResponse<String> response) {
                        // A delivered response counts as success only when isSuccess() is true.
                        if(callback != null){
                            // A null response is reported the same way as an unsuccessful one,
                            // with fixed English text rather than a localized message.
                            if(response != null && response.isSuccess())
                                callback.onSuccess();
                            else
                                callback.onError("Cannot update storeInfo");
                        }
                    }
                });
    }
}
