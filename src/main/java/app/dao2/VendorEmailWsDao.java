/*
 * Binds vendor email records to the vendor_email key of the generic web-service DAO;
 * getAllByVendorId sends no request and throws UnsupportedOperationException.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.VendorEmailObject;

import java.util.List;

import app.dao.VendorEmailDao;

public class VendorEmailWsDao extends WebServiceDao<VendorEmailObject> implements VendorEmailDao {
    public VendorEmailWsDao(Context con) {
        super(con, VendorEmailObject.class, "vendor_email");
    }

    @Override
    public List<VendorEmailObject> getAllByVendorId(long vendorId) {
        throw new UnsupportedOperationException();
    }
}
