/*
 * Serves vendor contacts, with one extra local query for the active contacts of a vendor.
 */
package app.repo;

import app.dao.VendorContactDao;
import app.dao2.VendorContactWsDao;
import com.velberio.minishop.dao.localdb.VendorContactDAO;
import com.velberio.minishop.domain.dbobjects.VendorContactObject;

import java.util.ArrayList;

public class VendorContactService extends BaseRepository<VendorContactObject> implements VendorContactDao {

    public VendorContactService(VendorContactDAO vendorContactDAO, VendorContactWsDao vendorContactWsDao) {
        super(vendorContactDAO, vendorContactWsDao);
    }

    @Override
    public ArrayList<VendorContactObject> getActiveContactor(long VendorId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return ((VendorContactDAO) dao).getActiveContactor(VendorId);
    }

}
