/*
 * Provides catalog reads and inserts over the web service. List queries run a GET through an
 * APIBuilder and cast the data to a catalog list, and the yes/no checks unbox a Boolean. Insert
 * posts a Gson-serialized CatalogDto that bundles the new catalog with its attributes. Every
 * request throws RuntimeException when the response is missing or its error code is not OK.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.dto.CatalogDto;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.dao.CatalogDao;
import app.license.RecordStatus;
import app.model.Attribute;

public class CatalogDaoImpl extends WebServiceDao<CatalogObject> implements CatalogDao {
    public CatalogDaoImpl(Context context) {
        super(context, CatalogObject.class, "catalog");
    }

    @Override
    public ArrayList<CatalogObject> getAllCatalogs() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // Passes RecordStatus.ALL, unlike AttributeDaoImpl, which asks the base only for active
        // rows.
        return this.getAll(RecordStatus.ALL);
    }

    @Override
    public ArrayList<CatalogObject> getCatalogByParentId(long parentCatId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder apiBuilder = this.newBuilder("getCatalogByParentId", CatalogObject.class);
        apiBuilder.putHttpGetParam("ParentId", parentCatId + "");
        // The response is declared raw, so the cast on its data below is unchecked. A payload of
        // another shape surfaces as ClassCastException only when a caller reads the elements.
        GenericResponse generalItem = apiBuilder.build(this.context).executeGetRetrieveList();
        if (generalItem != null && "OK".equals(generalItem.getErrorCode())) {
            return (ArrayList<CatalogObject>) generalItem.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ArrayList<CatalogObject> getTopCatalog() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        // No parameters are added, so the named remote operation alone decides which catalogs are
        // returned.
        APIClient.APIBuilder apiBuilder = this.newBuilder("getTopCatalog", CatalogObject.class);
        GenericResponse generalItem = apiBuilder.build(this.context).executeGetRetrieveList();
        if (generalItem != null && "OK".equals(generalItem.getErrorCode())) {
            return (ArrayList<CatalogObject>) generalItem.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public boolean hasChildren(long catId) {
        APIClient.APIBuilder apiBuilder = this.newBuilder("hasChildren", Boolean.class);
        apiBuilder.putHttpGetParam("catId", catId + "");
        GenericResponse rsp = apiBuilder.build(this.context).executeGet();

        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            // Unboxes the Boolean payload; a null payload throws NullPointerException instead of
            // yielding false.
            return (boolean) rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public boolean hasProduct(long catId) {
        // Same request shape as hasChildren; only the operation name differs.
        APIClient.APIBuilder apiBuilder = this.newBuilder("hasProduct", Boolean.class);
        apiBuilder.putHttpGetParam("catId", catId + "");
        GenericResponse rsp = apiBuilder.build(this.context).executeGet();

        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            return (boolean) rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public long insert(CatalogObject newItem, ArrayList<Attribute> lstAttributes) throws IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder apiBuilder = this.newBuilder("insertCatalog", Long.class);
        // The catalog and its attributes travel together in one DTO, so both reach the server in a
        // single request body.
        CatalogDto catalogDto = new CatalogDto();
        catalogDto.newItem = newItem;
        catalogDto.lstAttributes = lstAttributes;

        // Gson turns the DTO into the JSON string sent as the POST body, instead of the separate
        // post parameters used by the other posting methods.
        String postData = new Gson().toJson(catalogDto);
        GenericResponse rsp = apiBuilder.build(this.context).executePost(postData);

        if (rsp != null && "OK".equals(rsp.getErrorCode())) {
            // Returns the long that insertCatalog reports; a null payload throws
            // NullPointerException on unboxing.
            return (long) rsp.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
