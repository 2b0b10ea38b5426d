/*
 * Handles requisition records over the web service using two request styles. The APIBuilder from
 * WebServiceDao serves the list query and the delivery status update, and these throw
 * RuntimeException on failure. quabeRo and submitReq use a typed Retrofit interface from
 * APIClientFactory. They throw IOException when the body is missing and SMException, carrying the
 * server's error code and message, when the body reports failure.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.dto.RequisitionDto;
import com.velberio.minishop.exceptions.SMException;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.NotImplementedError;

import app.dao.RequisitionDao;

public class ReqDaoImpl extends WebServiceDao<ReqObject> implements RequisitionDao {
    public ReqDaoImpl(Context context) {
        super(context, ReqObject.class, "req");
    }

    @Override
    public ArrayList<ReqObject> findByDeliveryDoneStatus(int filter_flag, int maxRecords) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        throw new NotImplementedError();
    }

    @Override
    public ArrayList<ReqObject> findByProcessingStatus(int filter_flag, int maxRecords) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // filter_flag is sent as position and maxRecords as pageSize, both as decimal strings. For
        // example, 20 and 10 send position=20 and pageSize=10.
        APIClient.APIBuilder apiBuilder = this.newBuilder("findByDeliveryStatus", ReqObject.class);
        apiBuilder.putHttpGetParam("position", filter_flag + "");
        apiBuilder.putHttpGetParam("pageSize", maxRecords + "");
        GenericResponse response = apiBuilder.build(this.context).executeGetRetrieveList();
        if (response != null && "OK".equals(response.getErrorCode())) {
            return (ArrayList<ReqObject>) response.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ReqObject quabeRo(long reqId) throws IOException {
        // execute() blocks the calling thread until the reply arrives. body() is null for an
        // unsuccessful HTTP status, which is reported as IOException below.
        BaseResponseBody<ReqObject> resp = APIClientFactory.getReqAPI().quabeRo(reqId).execute().body();
        if (resp == null) {
            throw new IOException("Empty or error response from server");
        }
        // A body that arrives but flags failure becomes SMException with the server's own code and
        // message, so callers can tell it apart from a transport failure.
        if (!resp.isSuccess()) {
            throw new SMException(resp.getErrorCode(), resp.getErrorMsg());
        }
        return resp.getData();
    }

    /**
     * Follows the same pattern as quabeRo, sending the whole DTO.
     */
    @Override
    public ReqObject submitReq(RequisitionDto requisitionDto) throws Exception {
        BaseResponseBody<ReqObject> resp = APIClientFactory.getReqAPI().submitReq(requisitionDto).execute().body();
        if (resp == null) {
            throw new IOException("Empty or error response from server");
        }
        if (!resp.isSuccess()) {
            throw new SMException(resp.getErrorCode(), resp.getErrorMsg());
        }
        return resp.getData();
    }

    @Override
    public void updateDeliveryStatus(long l) {
        APIClient.APIBuilder apiBuilder = this.newBuilder("updateDeliveryStatus", Void.class);
        apiBuilder.putHttpPostParam("reqId", "" + l);
        // The response carries no data to read. Only the OK error code is checked, and anything
        // else throws RuntimeException.
        GenericResponse response = apiBuilder.build(this.context).executePost();
        if (response != null && "OK".equals(response.getErrorCode())) {
            return;
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
