package app.api;

import com.velberio.minishop.dto.ReturnProductResponse;
import com.velberio.minishop.dto.request.ReturnProductRequest;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the backend; APIClientFactory creates it. Its calls are declared as the
 * parts that use them come into the build.
 */
public interface ReturnProductApi {
    /**
     * Stores a return and its lines.
     */
    @POST("v1/ret/returnProducts")
    Call<BaseResponseBody<ReturnProductResponse>> returnProducts(@Body ReturnProductRequest request);
}
