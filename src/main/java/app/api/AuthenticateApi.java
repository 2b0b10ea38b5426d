package app.api;

import com.velberio.minishop.dto.AuthenResultDto;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginRequestDto;
import com.velberio.minishop.dto.LoginResultDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service of the backend; APIClientFactory creates it. Its calls are declared as the
 * parts that use them come into the build.
 */
public interface AuthenticateApi {
    /**
     * Authenticates the device of a signed-in account; answers the stores the account can use.
     */
    @POST("v1/auth/authenticateDevice")
    Call<BaseResponseBody<AuthenResultDto>> g(@Body DeviceInfoDto deviceInfoDto);

    /**
     * Logs the device in to one store.
     */
    @POST("v1/auth/login")
    Call<BaseResponseBody<LoginResultDto>> a(@Body LoginRequestDto loginRequestDto);

    /**
     * Resumes the session of a backend token handed out by a login.
     */
    @FormUrlEncoded
    @POST("v1/auth/loginWithToken")
    Call<BaseResponseBody<LoginResultDto>> b(@Field("token") String backendToken);
}
