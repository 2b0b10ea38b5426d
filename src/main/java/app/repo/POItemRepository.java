/*
 * Order items are read locally by order id and deleted by order id through the remote PoItemWsDao.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.POItemDAO;
import com.velberio.minishop.domain.dbobjects.POItemObject;

import java.util.List;

import app.dao.PoItemDao;
import app.dao2.PoItemWsDao;

public class POItemRepository extends BaseRepository<POItemObject> implements PoItemDao {

    public POItemRepository(POItemDAO dao, PoItemWsDao ws) {
        super(dao, ws);
    }

    @Override
    public List<POItemObject> getPOItemsByPOId(long poId) throws NoSuchFieldException, IllegalAccessException {
        return ((PoItemDao)dao).getPOItemsByPOId(poId);
    }

    @Override
    public void deleteItemsByPOId(long poId) {
        ((PoItemWsDao)remote).deleteItemsByPOId(poId);
        // The local item table is not touched here; only invalidateCache runs, after the remote
        // delete returns.
        invalidateCache();
    }
}
