package app.api;

import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit service for the store's own record.
 */
public interface StoreApi {
    @GET("v1/store/getStoreInfo")
    Call<BaseResponseBody<StoreInfoDto>> getStoreInfo();
}
