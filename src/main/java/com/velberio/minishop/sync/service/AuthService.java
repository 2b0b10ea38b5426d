/*
 * Handles sign-in and registration calls to the auth backend. generateLinkToken and
 * updateStoreInfo serialize a DTO with Gson, post it asynchronously through APIClient, and answer
 * on the caller's callback. parseLoginResult trades a login token for a LoginResultDto and either
 * starts the session and stores the tenant id, or tears the session down. register builds device
 * info from a token and posts it with OkHttp on the calling thread, which blocks until the server
 * answers. SessionManager and PreferenceStore hold the state shared with the rest of the app.
 */
package com.velberio.minishop.sync.service;

import android.content.Context;

import app.dao2.AuthenticationRemote;
import app.dao.AuthRepository;
import app.util3.AppLog;
import app.util3.DeviceInfoHelper;
import app.util3.ErrorKind;
import app.util3.ErrorMessages;
import app.util3.PreferenceStore;
import app.util3.SessionManager;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.GenerateLinkRequest;
import com.velberio.minishop.dto.LoginResultDto;
import com.velberio.minishop.dto.RegisterResultDto;
import com.velberio.minishop.dto.StoreInfoDto;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AuthService implements AuthRepository {
    private Context context;

    /**
     * Appended to the base URL in register() (the minishop.api.url system property, else the
     * address the app ships with).
     */
    private static String registerPath= "auth/register";
    public AuthService(Context context) {
        this.context = context;
    }

    /**
     * onError may receive either the server's raw error code or a localized message, depending on
     * which path failed.
     */
    public interface TokenCallback {
        void onSuccess(String token);
        void onError(String errorMessage);
    }

    //region APIS
    public static void generateLinkToken(final Context context, GenerateLinkRequest request,
                                         final TokenCallback callback) {
        // The builder picks the endpoint from the dao name, method name and version, and sets the
        // type the response data is parsed into.
        APIClient.APIBuilder builder = new APIClient.APIBuilder();
        builder.setDaoName("auth");
        builder.setMethodName("generateLinkToken");
        builder.setResponseClass(String.class);
        builder.setVersion("v1");

        APIClient API = builder.build(context);

        Gson gson = new Gson();
        String jsonDto = gson.toJson(request);

        API.executePostAsync(jsonDto, new APIClient.ExecutePostListener<String>() {

            @Override
            public void onSuccess(GenericResponse<String> response) {

                // A null response calls neither callback method.
                if (callback != null && response != null) {

                    // An empty token is treated like a missing one, and the server's error code is
                    // passed on as-is, without localization.
                    if (response.getData() != null && !response.getData().equals("")) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getErrorCode());
                    }
                }
            }

            @Override
            public void onError(ErrorKind errorKind, String response) {

                if (callback != null) {
                    // Transport or parse failures arrive as an ErrorKind, which is turned into
                    // user-facing text.
                    callback.onError(ErrorMessages.getErrorMessage(context, errorKind));
                }
            }
        });
    }

    //region HELPERS
    private DeviceInfoDto buildDeviceInfo(String linkToken) {
        return DeviceInfoHelper.createDeviceInfo(linkToken);
    }

    /**
     * Runs on the calling thread. If loginWithToken returns null, reading ownerAccountId throws,
     * so that case also ends in the catch branch.
     */
    public static LoginResultDto parseLoginResult(final Context context, String loginToken) {

        AuthenticationRemote rm = new AuthenticationRemote();
        LoginResultDto loginResultDto = null;

        try {
            loginResultDto = rm.loginWithToken(loginToken);

            SessionManager.initSession(loginResultDto);
            PreferenceStore.getInstance().setCurrentTenantId(context, loginResultDto.ownerAccountId);

        } catch (Exception e) {
            // On any failure the session is cleared, Firebase is signed out and the sync-register
            // flag is reset, so callers must check for null.
            SessionManager.initSession(null);
            FirebaseAuth.getInstance().signOut();
            PreferenceStore.getInstance().setSyncRegister(context, false);

            return null;
        }

        return loginResultDto;
    }
    //endregion

    public interface UpdateStoreInfoCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    /**
     * A delivered response counts as success only when isSuccess() is true.
     */
    public static void updateStoreInfo(final Context context, StoreInfoDto dto,
                                       final UpdateStoreInfoCallback callback) {

        APIClient.APIBuilder builder = new APIClient.APIBuilder();
        builder.setDaoName("auth");
        builder.setMethodName("updateStoreInfo");
        builder.setResponseClass(String.class);
        builder.setVersion("v1");

        APIClient API = builder.build(context);

        Gson gson = new Gson();
        String jsonDto = gson.toJson(dto);

        // Server messages are not forwarded here: any delivered response without isSuccess() is
        // reported as PROCESS_REQUEST_ERROR.
        API.executePostAsync(jsonDto, new APIClient.ExecutePostListener() {
            @Override
            public void onSuccess(GenericResponse response) {
                if (callback != null) {
                    if (response != null && response.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(ErrorMessages.getErrorMessage(context, ErrorKind.PROCESS_REQUEST_ERROR));
                    }
                }
            }

            @Override
            public void onError(ErrorKind errorKind, String message) {
                if (callback != null) {
                    callback.onError(ErrorMessages.getErrorMessage(context, errorKind));
                }
            }
        });
    }
    //endregion

    public GenericResponse<RegisterResultDto> register(String registerToken)throws Exception{
        DeviceInfoDto dto = buildDeviceInfo(registerToken);

        Gson gson = new Gson();
        String jsonDto = gson.toJson(dto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDto);

        String url = System.getProperty("minishop.api.url", "https://api.store-backend.example/") + "v1/"+ registerPath;
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        // Only the read and write timeouts are raised to 180 seconds; the connect timeout keeps
        // OkHttp's default.
        b=b.readTimeout (180, TimeUnit.SECONDS);
        b=b.writeTimeout (180, TimeUnit.SECONDS);

        final OkHttpClient client =b.build();

        Request.Builder rb = new Request.Builder();

        rb=rb.url(url);
        rb=rb.post(body);
        rb=rb.addHeader("Content-Type", "application/json");

        final Request request =rb.build();

        try {

            // execute() blocks, so this method must not run on the main thread.
            Response response = client.newCall(request).execute();

            // A non-2xx status or a missing body yields null after the response is closed. On
            // success, string() reads the body and closes it.
            if (response.isSuccessful() && response.body() != null) {
                String result=response.body().string();

                // getType builds GenericResponse<RegisterResultDto>, so Gson fills data with the
                // typed DTO instead of a map.
                return gson.fromJson(result, APIClient.getType(GenericResponse.class, RegisterResultDto.class));
            }
            else{
                response.close();
                return null;
            }
        } catch (Exception e) {
            // The error is logged and rethrown, so callers still see the original exception.
            AppLog.error("MINISHOP", "register error", e);

            throw e;
        }
    }
}
