/*
 * Reads and updates custom attribute records through the web service. Each method builds a named
 * request with newBuilder and sends it. A null response, or an error code other than the name of
 * OK, is a failure. The three reads each send one numeric id as a GET parameter and return the
 * response data cast to a list; updateLkValue posts two ids and returns nothing.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;

import java.util.ArrayList;

import app.dao.CustomAttributeDao;
import app.util3.ApiErrorCode;

public class CustomAttributeWsDao extends WebServiceDao<CustomAttributeObject> implements CustomAttributeDao {

    public CustomAttributeWsDao(Context con) {
        // The context, the record class and the custom_attribute key go to WebServiceDao; the
        // context used by every request below is the inherited field.
        super(con, CustomAttributeObject.class, "custom_attribute");
    }

    @Override
    public ArrayList<CustomAttributeObject> getAllCatalogAttribute(long catId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getAllCatalogAttribute", CustomAttributeObject.class);
        // The id is sent as its decimal text, so catId 42 becomes "42" and -1 becomes "-1".
        builder.putHttpGetParam("catId", catId + "");
        GenericResponse resp = builder.build(context).executeGetRetrieveList();
        // A null error code also throws, because equals(null) is false; the failure is an
        // unchecked RuntimeException, not one of the declared checked exceptions.
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        // The cast checks only that the data is an ArrayList, not its element types; null data is
        // returned as null.
        return (ArrayList<CustomAttributeObject>) resp.getData();
    }

    @Override
    public ArrayList<CustomAttributeObject> getAllProductAttribute(long prodId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getAllProductAttribute", CustomAttributeObject.class);
        builder.putHttpGetParam("prodId", prodId + "");
        GenericResponse resp = builder.build(context).executeGetRetrieveList();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        return (ArrayList<CustomAttributeObject>) resp.getData();
    }

    @Override
    public ArrayList<CustomAttributeObject> getCustomerAttributes(long custId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getCustomerAttributes", CustomAttributeObject.class);
        builder.putHttpGetParam("CustId", custId + "");
        GenericResponse resp = builder.build(context).executeGetRetrieveList();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        return (ArrayList<CustomAttributeObject>) resp.getData();
    }

    @Override
    public void updateLkValue(long id, long lkId) {
        // Integer.class is given as the result type, but the response data is never read.
        APIClient.APIBuilder builder = newBuilder("updateLkValue", Integer.class);
        builder.putHttpPostParam("Id", id + "");
        builder.putHttpPostParam("LkId", lkId + "");

        GenericResponse resp = builder.build(context).executePost();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
