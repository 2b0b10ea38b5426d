/*
 * Sends a product return, made of a return header with its detail lines, to the web service as one
 * request. It hands back the response data.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.domain.dbobjects.RetDetailObject;
import com.velberio.minishop.domain.dbobjects.RetObject;
import com.velberio.minishop.dto.ReturnProductResponse;
import com.velberio.minishop.dto.request.ReturnProductRequest;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.io.IOException;
import java.util.List;

import app.dao.ReturnDao;

public class RetDaoImpl extends WebServiceDao<RetObject> implements ReturnDao {
    public RetDaoImpl(Context context) {
        super(context, RetObject.class, "ret");
    }

    @Override
    public ReturnProductResponse returnProducts(RetObject retObject, List<? extends RetDetailObject> list) throws IOException {
        // The wildcard list type lets callers pass a list of any RetDetailObject subtype without
        // copying it.
        ReturnProductRequest request = new ReturnProductRequest(retObject, list);
        BaseResponseBody<ReturnProductResponse> resp = APIClientFactory.getReturnProductAPI().returnProducts(request).execute().body();
        // A null body, which Retrofit gives for a non-2xx status, becomes IOException. The body's
        // success flag is not inspected before its data is returned.
        if (resp == null) {
            throw new IOException("Return products request returned no response body");
        }
        return resp.getData();
    }
}
