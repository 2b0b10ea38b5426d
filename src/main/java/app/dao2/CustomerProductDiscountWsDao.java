/*
 * Reaches customer-product discount records on the web service. One POST deletes the discounts of
 * a customer, and one GET fetches the discount for a customer and product pair. Both throw a
 * RuntimeException when the response is missing or its error code is not OK.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj;

import app.dao.CustomerProductDiscountDao;
import app.util3.ApiErrorCode;

public class CustomerProductDiscountWsDao extends WebServiceDao<CustomerProductDiscountObj> implements CustomerProductDiscountDao {
    public CustomerProductDiscountWsDao(Context con) {
        super(con, CustomerProductDiscountObj.class, "CustProdDiscount");
    }

    @Override
    public void deleteAllDiscountByCustomerId(long custId) {
        APIClient.APIBuilder builder = newBuilder("deleteAllDiscountByCustomerId", Integer.class);
        builder.putHttpPostParam("custId", custId + "");
        GenericResponse resp = builder.build(context).executePost();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }

    @Override
    public CustomerProductDiscountObj findByCustomerAndProduct(long custId, long prodId) {
        APIClient.APIBuilder builder = newBuilder("findByCustomerAndProduct", CustomerProductDiscountObj.class);
        // Both ids are sent as decimal text GET parameters, custId before prodId.
        builder.putHttpGetParam("custId", "" + custId);
        builder.putHttpGetParam("prodId", "" + prodId);
        GenericResponse resp = builder.build(context).executeGet();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        // executeGet, not the list variant, is used here, so the data is cast to a single object;
        // null data is returned as null.
        return (CustomerProductDiscountObj) resp.getData();
    }
}
