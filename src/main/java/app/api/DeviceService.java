/*
 * Declares two device endpoints under v1/device: a form-encoded POST that detaches a device by id,
 * and a GET that lists the devices of a user id.
 */
package app.api;

import com.velberio.minishop.dto.DeviceDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.util.List;

import retrofit2.http.FormUrlEncoded;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * These calls return Single, not Call, unlike the other services.
 */
public interface DeviceService {

    @FormUrlEncoded
    @POST("v1/device/detachDevice")
    Single<BaseResponseBody<Boolean>> detachDevice(@Field("deviceId") long deviceId);

    /**
     * The userId fills the {userId} path segment rather than a query or form field.
     */
    @GET("v1/device/getDevicesByUserId/{userId}")
    Single<BaseResponseBody<List<DeviceDto>>> getDevicesByUserId(@Path("userId") long userId);
}
