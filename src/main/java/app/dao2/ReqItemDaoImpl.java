/*
 * Reads and updates requisition item records over the web service. The list lookups use the
 * APIBuilder from WebServiceDao and throw RuntimeException when the response is missing or not OK.
 * quabeRoItem and updateReqItem call a typed Retrofit interface from APIClientFactory and signal
 * failure with their own exceptions.
 */
package app.dao2;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;

import app.dao.ReqItemDao;

public class ReqItemDaoImpl extends WebServiceDao<ReqItemObject> implements ReqItemDao {
    public ReqItemDaoImpl(Context context) {
        super(context, ReqItemObject.class, "req_item");
    }
    @Override
    public ArrayList<ReqItemObject> getByReqId(long reqId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder apiBuilder = this.newBuilder("getByReqId", ReqItemObject.class);
        apiBuilder.putHttpGetParam("ReqId", reqId + "");
        // The raw response makes the list cast unchecked, so element types are not verified here.
        GenericResponse generalItem = apiBuilder.build(this.context).executeGetRetrieveList();
        if (generalItem != null && "OK".equals(generalItem.getErrorCode())) {
            return (ArrayList<ReqItemObject>) generalItem.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }

    }

    @Override
    public ArrayList<ReqItemObject> getByReqIdAndProd(long reqId, long prodId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder apiBuilder = this.newBuilder("getByReqIdAndProd", ReqItemObject.class);
        apiBuilder.putHttpGetParam("ReqId", reqId + "");
        apiBuilder.putHttpGetParam("ProdId", prodId + "");
        GenericResponse generalItem = apiBuilder.build(this.context).executeGetRetrieveList();
        if (generalItem != null && "OK".equals(generalItem.getErrorCode())) {
            return (ArrayList<ReqItemObject>) generalItem.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public Map<Long, Double> getSumOfQuantityForDeliveringProduct() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public ReqItemObject quabeRoItem(ReqItemObject reqItemObject) throws Exception {
        // Keeps the whole Retrofit Response rather than just the body, so the HTTP status can be
        // checked before the body is read.
        Response<BaseResponseBody<ReqItemObject>> response = APIClientFactory.getReqItemAPI().quabeRoItem(reqItemObject).execute();
        if (!response.isSuccessful()) {
            // A non-2xx status becomes NetworkErrorException, an Android checked exception that
            // the throws Exception clause allows.
            throw new NetworkErrorException();
        }
        // A 2xx reply whose body reports failure becomes InternalError, an Error that passes
        // through catch blocks written only for Exception. A 2xx reply with no body makes body()
        // null, and this line then throws NullPointerException.
        if (!response.body().isSuccess()) {
            throw new InternalError();
        }
        return response.body().getData();
    }

    @Override
    public ReqItemObject updateReqItem(long reqItemId, Double piValue, Double ctValue, String status) throws IOException {
        // The values go to the interface as separate arguments. piValue and ctValue are boxed
        // Doubles, so either may be null.
        BaseResponseBody<ReqItemObject> response = APIClientFactory.getReqItemAPI().updateReqItem(reqItemId, piValue, ctValue, status).execute().body();
        // Only a missing body counts as failure here; unlike quabeRoItem, the body's success flag
        // is not consulted before its data is returned.
        if (response == null) {
            throw new IOException("Cannot get data from server or response error");
        }
        return response.getData();
    }

    @Override
    public ArrayList<ReqItemObject> getByReqId(long reqId, long deliveryStatus) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // The operation name getByReqId1 keeps this overload apart from the single-argument one.
        // deliveryStatus is added as a decimal string.
        APIClient.APIBuilder apiBuilder = this.newBuilder("getByReqId1", ReqItemObject.class);
        apiBuilder.putHttpGetParam("ReqId", reqId + "");
        apiBuilder.putHttpGetParam("DeliveryStatus", deliveryStatus + "");
        GenericResponse genericResponse = apiBuilder.build(this.context).executeGetRetrieveList();
        if (genericResponse != null && "OK".equals(genericResponse.getErrorCode())) {
            return (ArrayList<ReqItemObject>) genericResponse.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
