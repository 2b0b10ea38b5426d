package app.api;

import com.velberio.minishop.dto.DeviceDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.util.List;

import app.http.FormEncoded;
import app.reactive.ResultSource;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * These calls return ResultSource, not Call, unlike the other services.
 */
public interface DeviceService {

    @FormEncoded
    @POST("v1/device/detachDevice")
    ResultSource<BaseResponseBody<Boolean>> detachDevice(@Field("deviceId") long deviceId);

    /**
     * userId is placed in the URL path, not sent as a form field.
     */
    @GET("v1/device/getDevicesByUserId/{userId}")
    ResultSource<BaseResponseBody<List<DeviceDto>>> getDevicesByUserId(@Path("userId") long userId);
}
