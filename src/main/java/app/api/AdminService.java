/*
 * Declares the Retrofit endpoints under v1/admin for purchase checks, license checks, store
 * reactivation and credential updates. Each method returns an unexecuted Call whose body is a
 * BaseResponseBody around the payload, so the caller must execute or enqueue it. Every method
 * except checkLicense is a form-encoded POST, sending each @Field argument as a form field of that
 * name. checkLicense is a GET with no parameters.
 */
package app.api;

import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import retrofit2.http.FormUrlEncoded;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AdminService {

    /**
     * The string goes out exactly as passed, so any encryption has to happen before this call.
     */
    @FormUrlEncoded
    @POST("v1/admin/checkPurchase")
    Call<BaseResponseBody<Boolean>> checkPurchase(@Field("encryptedString") String encryptedString);

    @FormUrlEncoded
    @POST("v1/admin/reactiveStore")
    Call<BaseResponseBody<String>> reactiveStore(@Field("aliasId") String aliasId, @Field("fbToken") String fbToken);

    @FormUrlEncoded
    @POST("v1/admin/preCheckInAppPurchase")
    Call<BaseResponseBody<Boolean>> preCheckInAppPurchase(@Field("sku") String sku);

    @GET("v1/admin/checkLicense")
    Call<BaseResponseBody<CheckLincenseResultDto>> checkLicense();

    @FormUrlEncoded
    @POST("v1/admin/verifyInAppPurchase")
    Call<BaseResponseBody<Boolean>> verifyInAppPurchase(@Field("encryptedString") String encryptedString);

    @FormUrlEncoded
    @POST("v1/admin/validateLicense")
    Call<BaseResponseBody<Boolean>> validateLicense(@Field("licenseKey") String licenseKey);

    @FormUrlEncoded
    @POST("v1/admin/updateCredentials")
    Call<BaseResponseBody<Boolean>> updateCredentials(@Field("username") String username, @Field("password") String password);

}
