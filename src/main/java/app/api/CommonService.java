package app.api;

import com.velberio.minishop.wscore.domain.BaseResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CommonService {
    /**
     * The server timestamp comes back as a Long inside the common response body.
     */
    @GET("v1/common/getTimeStamp")
    Call<BaseResponseBody<Long>> getTimeStamp();

    /**
     * A new id, never handed out before.
     */
    @GET("v1/common/fetchId")
    Call<BaseResponseBody<Long>> fetchId();

}
