/*
 * Accesses debt tracking records on the web service. The single-record and write calls build a
 * named request and send ids as GET parameters or an entity as a Gson JSON POST body. They throw a
 * RuntimeException on a null response or a non-OK error code. The customer list comes from the
 * inherited findActiveObjectsByField, and every call to either getCurrentDebtOfCustomer overload
 * ends in an SMException.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.exceptions.SMException;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.dao.DebtTrackDao;
import app.util3.ApiErrorCode;

public class DebtTrackWsDao extends WebServiceDao<DebtTrackObject> implements DebtTrackDao {
    public DebtTrackWsDao(Context con) {
        super(con, DebtTrackObject.class, "debt_track");
    }

    @Override
    public DebtTrackObject findByPoId(long pOId, long custId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("findByPoId", DebtTrackObject.class);
        // The record is looked up by both the PO id and the customer id, each sent as decimal
        // text.
        builder.putHttpGetParam("pOId", pOId + "");
        builder.putHttpGetParam("CustId", custId + "");
        GenericResponse resp = builder.build(context).executeGet();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            // When a response exists, the message also carries its code and text, for example
            // "...error: CODE : text"; a null response adds nothing.
            throw new RuntimeException("Cannot get data from server or response error"
                    + (resp == null ? "" : ": " + resp.getErrorCode() + " : " + resp.getErrorMsg()));
        }

        return (DebtTrackObject) resp.getData();
    }

    @Override
    public ArrayList<DebtTrackObject> getAllByCustId(long custId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return findActiveObjectsByField("CustId", custId);
    }

    @Override
    public DebtTrackObject getCurrentDebtOfCustomer(long custId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        throw new SMException("Not implement");
    }

    @Override
    public void submitDeletePO(POObject poObject) throws NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("submitDeletePO", Void.class);
        Gson gson = new Gson();
        // The whole PO object is serialized as the request body, and Void.class marks that no data
        // is expected back.
        String jsonBody = gson.toJson(poObject);
        GenericResponse resp = builder.build(context).executePost(jsonBody);
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public long submitPayment(DebtTrackObject rc) {
        APIClient.APIBuilder builder = newBuilder("submitPayment", Long.class);
        Gson gson = new Gson();
        String jsonBody = gson.toJson(rc);
        GenericResponse resp = builder.build(context).executePost(jsonBody);
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        // Unboxing the Long into the long return value throws a NullPointerException if the
        // response carries no data.
        return (Long) resp.getData();
    }

    @Override
    public DebtTrackObject getCurrentDebtOfCustomer(long custId, boolean fromServerOnly) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Only a true fromServerOnly goes on; false is rejected here, and true reaches the
        // one-argument overload, which throws as well.
        if (!fromServerOnly)
            throw new SMException("Not support operation");

        return getCurrentDebtOfCustomer(custId);
    }
}
