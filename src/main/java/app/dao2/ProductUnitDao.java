/*
 * Reads product units from the "v_prod_unit" resource through custom methods built with the
 * inherited newBuilder. Each query with a request adds its filters and paging as GET parameters
 * and runs a list request. It accepts the result only when the error code equals "OK" and throws
 * RuntimeException otherwise.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.ProductUnitObject;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ProductUnitDao extends WebServiceDao<ProductUnitObject> implements app.dao.ProductUnitDao {

    public ProductUnitDao(Context context) {
        super(context, ProductUnitObject.class, "v_prod_unit");
    }

    @Override
    public ArrayList<ProductUnitObject> getByCode(String code, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return null;
    }

    @Override
    public ArrayList<ProductUnitObject> getByName(String disName, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return null;
    }

    /**
     * The catalog id is sent under "CatId" with a capital C, while the search methods below send
     * "catId"; keys are passed exactly as written. position and pageSize go through as decimal
     * strings, e.g. 20 becomes "20".
     */
    @Override
    public ArrayList<ProductUnitObject> getProductByCatalog(long catId, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getProductByCatalog", ProductUnitObject.class);
        builder.putHttpGetParam("CatId", "" + catId);
        builder.putHttpGetParam("position", "" + position);
        builder.putHttpGetParam("pageSize", "" + pageSize);
        GenericResponse<ArrayList<ProductUnitObject>> response = builder.build(context).executeGetRetrieveList();
        // A null response and any error code other than "OK" end in the same RuntimeException, so
        // the caller gets one message for both cases.
        if (response != null && "OK".equals(response.getErrorCode())) {
            return response.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ArrayList<ProductUnitObject> searchProductByCatalogAndBarCode(long catId, String barCode) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return new ArrayList<>();
    }

    /**
     * Calls the getFavoriteProduct method, as do the serial-number search and getByProdIds; the
     * three requests differ only in their parameters, here catId, ProdName and paging.
     */
    @Override
    public ArrayList<ProductUnitObject> searchProductByCatalogAndProdName(long catId, String prodName, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getFavoriteProduct", ProductUnitObject.class);
        builder.putHttpGetParam("catId", "" + catId);
        builder.putHttpGetParam("ProdName", prodName);
        builder.putHttpGetParam("position", "" + position);
        builder.putHttpGetParam("pageSize", "" + pageSize);
        GenericResponse<ArrayList<ProductUnitObject>> response = builder.build(context).executeGetRetrieveList();
        if (response != null && "OK".equals(response.getErrorCode())) {
            return response.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    /**
     * Same method and paging as the name search, but the search term goes under "key" instead of
     * "ProdName".
     */
    @Override
    public ArrayList<ProductUnitObject> searchProductByCatalogAndSerialNumber(long catId, String key, int position, int pageSize) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getFavoriteProduct", ProductUnitObject.class);
        builder.putHttpGetParam("catId", "" + catId);
        builder.putHttpGetParam("key", key);
        builder.putHttpGetParam("position", "" + position);
        builder.putHttpGetParam("pageSize", "" + pageSize);
        GenericResponse<ArrayList<ProductUnitObject>> response = builder.build(context).executeGetRetrieveList();
        if (response != null && "OK".equals(response.getErrorCode())) {
            return response.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public ArrayList<ProductUnitObject> getByBarCode(String barCode, int position, int pageSize) throws NoSuchFieldException, IllegalAccessException {
        return null;
    }

    /**
     * The id list is serialized with Gson into one JSON array string, e.g. ids 3 and 7 become
     * "[3,7]", and sent as the single prodIds GET parameter, with no paging.
     */
    @Override
    public ArrayList<ProductUnitObject> getByProdIds(ArrayList<Long> prodIds) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getFavoriteProduct", ProductUnitObject.class);
        builder.putHttpGetParam("prodIds", new Gson().toJson(prodIds));
        GenericResponse<ArrayList<ProductUnitObject>> response = builder.build(context).executeGetRetrieveList();
        if (response != null && "OK".equals(response.getErrorCode())) {
            return response.getData();
        } else {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}
