/*
 * Stores vendors through the web service: insert posts the vendor as Gson JSON and returns the id
 * the server sends back. The general text-and-id listing returns an empty list, and searchByKey
 * throws SMException.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;
import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.exceptions.SMException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.dao.VendorDao;
import app.util3.ApiErrorCode;

public class VendorWsDao extends WebServiceDao<VendorObject> implements VendorDao {
    public VendorWsDao(Context con) {
        super(con, VendorObject.class, "vendor");
    }

    @Override
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId(String indexId, String primaryDisplayText, String secondaryDisplayText, String additionalFields, Integer limit, Integer start) throws IllegalAccessException, InstantiationException {
        // A new empty list, not null, is returned whatever the arguments, so callers can iterate
        // it without a null check.
        return new ArrayList<>();
    }

    @Override
    public long insert(VendorObject obj) throws IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("insert", Long.class);
        Gson gson = new Gson();
        String jsonBody = gson.toJson(obj);

        GenericResponse resp = builder.build(context).executePost(jsonBody);
        // A null response or a non-OK code throws, so an id is returned only with an OK code.
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        // Null data makes this unboxing throw a NullPointerException, and a value that is not a
        // Long throws a ClassCastException.
        return (Long) resp.getData();
    }

    @Override
    public List<VendorObject> searchByKey(String searchKey) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException {
        throw new SMException("not implement method");
    }
}
