package app.api;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.dto.CreateCustomerDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the backend; APIClientFactory creates it. Its calls are declared as the
 * parts that use them come into the build.
 */
public interface CustomerApi {
    /**
     * Creates a customer with its attribute values; answers the stored customer.
     */
    @POST("v1/cust/insertV2")
    Call<BaseResponseBody<CustomerObject>> insertV2(@Body CreateCustomerDto createCustomerDto);
}
