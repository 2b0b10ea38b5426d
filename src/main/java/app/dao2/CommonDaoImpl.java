/*
 * Fetches a single id from the common remote API with a blocking call and returns it. It returns
 * null when the response carries no body.
 */
package app.dao2;

import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.io.IOException;

import app.dao.IdSupplier;

public class CommonDaoImpl implements IdSupplier {
    @Override
    public Long fetchId() throws RuntimeException, IOException {
        BaseResponseBody<Long> id = APIClientFactory.getCommonAPI().fetchId().execute().body();
        if (id == null) {
            return null;
        }

        return id.getData();
    }

}
