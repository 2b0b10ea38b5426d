package app.api;

import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service of the backend; APIClientFactory creates it. Its calls are declared as the
 * parts that use them come into the build.
 */
public interface RequestItemApi {
    /**
     * Receives a requisition item into stock; answers the stored item.
     */
    @POST("v1/req_item/quabeRoItem")
    Call<BaseResponseBody<ReqItemObject>> quabeRoItem(@Body ReqItemObject reqItemObject);

    /**
     * Sets a requisition item's quantity, price and note; answers the stored item.
     */
    @FormUrlEncoded
    @POST("v1/req_item/{id}/updateReqItem")
    Call<BaseResponseBody<ReqItemObject>> updateReqItem(@Path("id") long reqItemId, @Field("quantity") Double quantity,
                                                        @Field("price") Double price, @Field("note") String note);
}
