/*
 * Pairs VendorEmailDAO with VendorEmailWsDao through BaseRepository. getAllByVendorId reads only
 * from the local DAO and declares Exception, so callers must handle any checked failure it raises.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.VendorEmailDAO;
import com.velberio.minishop.domain.dbobjects.VendorEmailObject;

import java.util.List;

import app.dao.VendorEmailDao;
import app.dao2.VendorEmailWsDao;

public class VendorEmailRepository extends BaseRepository<VendorEmailObject> implements VendorEmailDao {
    public VendorEmailRepository(VendorEmailDAO dao, VendorEmailWsDao ws) {
        super(dao, ws);
    }

    @Override
    public List<VendorEmailObject> getAllByVendorId(long vendorId) throws Exception {
        return ((VendorEmailDAO) dao).getAllByVendorId(vendorId);
    }
}
