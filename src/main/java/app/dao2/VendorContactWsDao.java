/*
 * Lists the contacts of a vendor from the web service through one named GET request, throwing a
 * RuntimeException on a null response or a non-OK error code.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import java.util.ArrayList;

import app.dao.VendorContactDao;
import app.util3.ApiErrorCode;

public class VendorContactWsDao extends WebServiceDao<VendorContactObject> implements VendorContactDao {
    public VendorContactWsDao(Context con) {
        super(con, VendorContactObject.class, "vendor_contact");
    }

    @Override
    public ArrayList<VendorContactObject> getActiveContactor(long vendorId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        APIClient.APIBuilder builder = newBuilder("getActiveContactor", VendorContactObject.class);
        // The vendor id is sent as decimal text, and the reply is read as a list, then cast to
        // ArrayList without checking its element types.
        builder.putHttpGetParam("vendorId", "" + vendorId);
        GenericResponse resp = builder.build(context).executeGetRetrieveList();
        if (resp == null || !ApiErrorCode.OK.name().equals(resp.getErrorCode())) {
            throw new RuntimeException("Cannot get data from server or response error");
        }

        return (ArrayList<VendorContactObject>) resp.getData();
    }
}
