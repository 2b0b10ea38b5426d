package app.api;

import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service of the backend; APIClientFactory creates it. Its calls are declared as the
 * parts that use them come into the build.
 */
public interface EmailNotificationApi {
    /**
     * Has the server e-mail the requisition to the addresses given; answers how many it was sent to.
     */
    @POST("v1/req/{reqId}/sendEmails")
    Call<BaseResponseBody<Integer>> a(@Path("reqId") long reqId, @Body List<String> emails);
}
