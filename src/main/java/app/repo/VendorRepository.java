/*
 * Vendor key searches and paged text-and-id listings are read from the local VendorDAO. Inserts,
 * updates and deletes come from BaseRepository, with VendorWsDao as the remote side.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.VendorDAO;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;
import com.velberio.minishop.domain.dbobjects.VendorObject;

import java.util.ArrayList;
import java.util.List;

import app.dao.VendorDao;
import app.dao2.VendorWsDao;

public class VendorRepository extends BaseRepository<VendorObject> implements VendorDao {

    public VendorRepository(VendorDAO dao, VendorWsDao ws) {
        super(dao, ws);
    }

    @Override
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId(String searchKey, String orderBy,
                                                                  String colShowConditionDelete, String colOrderByStatus, Integer startRowIndex, Integer rowPerPage)
            throws IllegalAccessException, InstantiationException {
        // All six arguments pass through unchanged; the boxed startRowIndex and rowPerPage reach
        // the DAO as null if the caller passes null.
        return ((VendorDAO) dao).getAllGeneralTextAndId(searchKey, orderBy, colShowConditionDelete, colOrderByStatus, startRowIndex, rowPerPage);
    }

    @Override
    public List<VendorObject> searchByKey(String key) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException {
        // The key is passed to the DAO untouched; any matching rules are the DAO's.
        return ((VendorDAO) dao).searchByKey(key);
    }
}
