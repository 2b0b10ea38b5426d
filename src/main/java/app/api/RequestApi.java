package app.api;

import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.dto.RequisitionDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service of the backend; APIClientFactory creates it. Its calls are declared as the
 * parts that use them come into the build.
 */
public interface RequestApi {
    /**
     * Marks a requisition received; answers the stored requisition.
     */
    @POST("v1/req/{reqId}/quabeRo")
    Call<BaseResponseBody<ReqObject>> quabeRo(@Path("reqId") long reqId);

    /**
     * Makes a requisition, and its items, of a draft; answers the new requisition.
     */
    @POST("v1/req/submitReq")
    Call<BaseResponseBody<ReqObject>> submitReq(@Body RequisitionDto requisitionDto);
}
