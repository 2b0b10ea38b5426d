/*
 * Sends admin requests to the server in two ways. Some methods configure an APIClient.APIBuilder
 * with the dao name "admin", a method name, a response class and version "v1", then build it with
 * a Context and run it either asynchronously with a listener (addNewUser) or on the calling thread
 * (getTableInfos). The others get a Retrofit Call from APIClientFactory.getAdminAPI() and run
 * execute(), which blocks until the HTTP exchange ends and throws on network failure. Only
 * addNewUser touches shared state, by starting a session in SessionManager.
 */
package app.api.minishop;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.dto.AddNewUserDto;
import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.dto.InAppPurchaseRequest;
import com.velberio.minishop.dto.LoginResultDto;
import com.velberio.minishop.dto.TableInfoDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.CryptoUtils;
import app.util3.AppLog;
import app.util3.ErrorKind;
import app.util3.ErrorMessages;
import app.util3.SessionManager;

public class AdminApi {
    /**
     * addNewUser passes each listener event to one of these: the result of a successful response,
     * or otherwise a localized message from ErrorMessages.
     */
    public interface LoginCallback{
        void onSuccess(LoginResultDto user2);
        void onError(String message);
    }
    /**
     * The DTO is sent as Gson JSON to admin/addNewUserByToken, and the method returns at once.
     * With a null callback the request still goes out, but every outcome is dropped and no session
     * is started, because initSession sits inside the callback check.
     */
    public static void addNewUser(final Context context, AddNewUserDto addNewUserDto, final LoginCallback callback) {
        APIClient.APIBuilder<LoginResultDto> builder = new APIClient.APIBuilder<>();
        builder.setDaoName("admin");
        builder.setMethodName("addNewUserByToken");
        builder.setResponseClass(LoginResultDto.class);
        builder.setVersion("v1");
        builder.build(context)
                .executePostAsync(new Gson().toJson(addNewUserDto), new APIClient.ExecutePostListener<LoginResultDto>() {
                    @Override
                    public void onError(ErrorKind errorKind, String message) {
                        if(callback != null){
                            // The listener's own message is ignored, and the text passed on comes
                            // only from the error kind.
                            callback.onError(ErrorMessages.getErrorMessage(context, errorKind));
                        }
                    }

                    @Override
                    public void onSuccess(GenericResponse<LoginResultDto> response) {
                        if(callback != null){
                            if(response.isSuccess()){
                                LoginResultDto loginResultDto = response.getData();
                                // The session is set up before the callback runs, so code in
                                // onSuccess already sees it.
                                SessionManager.initSession(loginResultDto);
                                callback.onSuccess(loginResultDto);
                            }
                            else {
                                // A response that arrives but is unsuccessful is reported as the
                                // generic processing error, without the server's detail.
                                callback.onError(ErrorMessages.getErrorMessage(context, ErrorKind.PROCESS_REQUEST_ERROR));
                            }
                        }
                    }
                });
    }

    /**
     * Returns the parsed body, or null when the HTTP status is not 2xx, since Retrofit leaves
     * body() empty then.
     */
    public static BaseResponseBody<CheckLincenseResultDto> getLicenseStatus() throws Exception{
        Call<BaseResponseBody<CheckLincenseResultDto>> call = APIClientFactory.getAdminAPI().checkLicense();
        Response<BaseResponseBody<CheckLincenseResultDto>> response = call.execute();
        return response.body();
    }

    public static BaseResponseBody<Boolean> verifyInAppPurchase(InAppPurchaseRequest request) throws Exception{

        Gson gson = new Gson();
        // The request is changed in place: its signed-data field is replaced by its encrypted
        // Base64 form, and then the whole JSON is encrypted again. Passing the same object twice
        // therefore encrypts that field twice.
        request.setEncryptedSignedData(CryptoUtils.aesEncryptToBase64(request.getEncryptedSignedData()));
        String requestJson = CryptoUtils.aesEncryptToBase64(gson.toJson(request));
        AppLog.debug(requestJson);
        Call<BaseResponseBody<Boolean>> call = APIClientFactory.getAdminAPI().verifyInAppPurchase(requestJson);
        Response<BaseResponseBody<Boolean>> response = call.execute();
        return response.body();
    }

    public static List<TableInfoDto> getTableInfos(Context context) {
        APIClient.APIBuilder<TableInfoDto> builder = new APIClient.APIBuilder<>();
        builder.setDaoName("admin");
        builder.setMethodName("getTableInfos");
        builder.setResponseClass(TableInfoDto.class);
        builder.setVersion("v1");

        GenericResponse<ArrayList<TableInfoDto>> response = builder.build(context).executeGetRetrieveList();
        if(response.isSuccess()){
            return (List<TableInfoDto>)response.getData();
        }
        else {
            // An unsuccessful response yields null, not an empty list.
            return null;
        }
    }

    public static BaseResponseBody<Boolean> validateLicense(String licenseKey) throws Exception {
        Call<BaseResponseBody<Boolean>> call = APIClientFactory.getAdminAPI().validateLicense(licenseKey);
        Response<BaseResponseBody<Boolean>> response = call.execute();
        return response.body();
    }


    public static void updateCredentials(String username, String password) throws Exception {
        Call<BaseResponseBody<Boolean>> call = APIClientFactory.getAdminAPI().updateCredentials(username, password);
        // An HTTP error status (null body) or an error code throws, as execute()'s failures do.
        BaseResponseBody<Boolean> body = call.execute().body();
        if (body == null || !body.isSuccess()) {
            // A null body gives the message "updateCredentials failed: HTTP error"; otherwise the
            // server's error code follows the colon.
            throw new Exception("updateCredentials failed: " + (body == null ? "HTTP error" : body.getErrorCode()));
        }

    }
}
