/*
 * Deletes a user on the server with a blocking APIBuilder POST to user/deleteById (version "v1")
 * and returns the integer the server sends back.
 */
package app.api.minishop;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;

public class UserApi {
    public static int deleteUserById(final Context context, long userId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {

        APIClient.APIBuilder<Integer> builder = new APIClient.APIBuilder<>();
        builder.setDaoName("user");
        builder.setMethodName("deleteById");
        builder.setResponseClass(Integer.class);
        builder.setVersion("v1");
        // The id travels as a string POST parameter, so userId 42 is sent as "id" with the value
        // "42".
        builder.putHttpPostParam("id", "" + userId);

        GenericResponse<Integer> response = builder.build(context).executePost();
        if (response != null && response.isSuccess()){
            return response.getData();
        }
        else {
            // A null or unsuccessful response always ends in an exception here, never in a
            // sentinel return value.
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
