/*
 * Debt-track queries are read from the local DebtTrackDAO, while deleting an order and recording a
 * payment go through the remote DebtTrackWsDao. After either remote write, the repository calls
 * invalidateCache and then invalidates the "cust" and "debt_track" keys.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.DebtTrackDAO;
import com.velberio.minishop.domain.dbobjects.DebtTrackObject;
import com.velberio.minishop.domain.dbobjects.POObject;

import java.util.ArrayList;

import app.dao.DebtTrackDao;
import app.dao2.DebtTrackWsDao;

public class DebtTrackRepository extends BaseRepository<DebtTrackObject> implements DebtTrackDao {

    public DebtTrackRepository(DebtTrackDAO dao, DebtTrackWsDao ws) {
        super(dao, ws);
    }

    @Override
    public DebtTrackObject findByPoId(long PoId, long CustId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return ((DebtTrackDAO) dao).findByPoId(PoId, CustId);
    }

    @Override
    public ArrayList<DebtTrackObject> getAllByCustId(long custId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return ((DebtTrackDAO) dao).getAllByCustId(custId);
    }

    @Override
    public DebtTrackObject getCurrentDebtOfCustomer(long custId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return ((DebtTrackDAO) dao).getCurrentDebtOfCustomer(custId);
    }

    @Override
    public void submitDeletePO(POObject po) throws NoSuchFieldException, IllegalAccessException {
        ((DebtTrackWsDao) remote).submitDeletePO(po);
        // The three invalidations run only if the remote call returns normally; an exception from
        // submitDeletePO skips all of them.
        invalidateCache();
        invalidateCacheFor("cust");
        invalidateCacheFor("debt_track");
    }

    @Override
    public long submitPayment(DebtTrackObject debtTrack) throws IllegalAccessException {
        // The id from the remote service is returned unchanged, after the same three invalidations
        // as submitDeletePO.
        long id = ((DebtTrackWsDao)remote).submitPayment(debtTrack);
        invalidateCache();
        invalidateCacheFor("cust");
        invalidateCacheFor("debt_track");
        return id;
    }

    @Override
    public DebtTrackObject getCurrentDebtOfCustomer(long custId, boolean isRead) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // When isRead is true, sync() runs before the local read. When it is false, the local
        // table is read as it stands.
        if (isRead) sync();
        return ((DebtTrackDao) dao).getCurrentDebtOfCustomer(custId);
    }
}
