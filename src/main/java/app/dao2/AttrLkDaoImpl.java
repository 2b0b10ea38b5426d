/*
 * Calls remote operations for attribute lookup records through the shared WebServiceDao base. Each
 * method gets a builder for a named remote operation, adds the attribute id as a decimal string,
 * runs the request and unwraps the response. A missing response, or an error code other than OK,
 * always throws RuntimeException, so failure never comes back as a sentinel value.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;

import java.util.ArrayList;

import app.dao.AttrLkDao;

public class AttrLkDaoImpl extends WebServiceDao<AttrLkObject> implements AttrLkDao {

    public AttrLkDaoImpl(Context context) {
        // Supplies the context that the base stores and that every request below reads back as
        // this.context.
        super(context, AttrLkObject.class, "attributelookup");
    }

    @Override
    public int deleteByAttributeId(long attId) {
        // The delete goes out as a POST parameter named AttributeId, while the lookups below send
        // GET parameters named AttrId. Keys are sent exactly as spelled, so they must not be
        // unified by accident.
        APIClient.APIBuilder apiBuilder = this.newBuilder("deleteByAttributeId", Integer.class);
        apiBuilder.putHttpPostParam("AttributeId", attId + "");
        GenericResponse rsp = apiBuilder.build(this.context).executePost();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            // The raw response's data is unboxed to int, so a null payload throws
            // NullPointerException here rather than the RuntimeException below.
            return (int) rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ArrayList<AttrLkObject> getAllByAttrId(long attId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder apiBuilder = this.newBuilder("getAllByAttrId", AttrLkObject.class);
        apiBuilder.putHttpGetParam("AttrId", attId + "");
        GenericResponse<ArrayList<AttrLkObject>> rsp = apiBuilder.build(this.context).executeGetRetrieveList();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            return rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ArrayList<AttrLkObject> getAllByAttrIdWithoutBlank(long attributeId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // This uses the same request shape as getAllByAttrId with only the operation name changed,
        // so any exclusion of blank entries is decided by that remote operation, not by this
        // class.
        APIClient.APIBuilder apiBuilder = this.newBuilder("getAllByAttrIdWithoutBlank", AttrLkObject.class);
        apiBuilder.putHttpGetParam("AttrId", attributeId + "");
        GenericResponse<ArrayList<AttrLkObject>> rsp = apiBuilder.build(this.context).executeGetRetrieveList();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            return rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public long getBlankLookupIdByAttrId(long attributeId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder apiBuilder = this.newBuilder("getBlankLookupIdByAttrId", AttrLkObject.class);
        apiBuilder.putHttpGetParam("AttrId", attributeId + "");
        GenericResponse<ArrayList<AttrLkObject>> rsp = apiBuilder.build(this.context).executeGetRetrieveList();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            // Takes the LkId of the first returned row, for example 7 from rows with LkId 7 and 9.
            // An empty list throws IndexOutOfBoundsException, and neither that nor a null list is
            // caught here.
            return rsp.getData().get(0).LkId;
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ArrayList<AttrLkObject> getByAttrIdAndSelectValue(long attributeId, String value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder apiBuilder = this.newBuilder("getByAttrIdAndSelectValue", AttrLkObject.class);
        apiBuilder.putHttpGetParam("AttrId", attributeId + "");
        // The select value is passed as given, with no trimming or conversion.
        apiBuilder.putHttpGetParam("selectValue", value);
        GenericResponse<ArrayList<AttrLkObject>> rsp = apiBuilder.build(this.context).executeGetRetrieveList();
        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            return rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
