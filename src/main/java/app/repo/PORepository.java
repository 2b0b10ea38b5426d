/*
 * Orders are queried from the local PODAO by id, customer id or name, product id or name, date
 * range, or recency. Deactivation, deletion and submission go through the remote PoWsDao.
 * submitPOByViewPOItemTempObjs is the main write path: it submits a draft with its temp items,
 * writes the returned order and items into the local tables, deletes the draft and its temp items,
 * and invalidates the "cust", "debt_track" and "prod" keys.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.AbstractNewDAO;
import com.velberio.minishop.dao.localdb.PODAO;
import com.velberio.minishop.dao.localdb.POItemDAO;
import com.velberio.minishop.dao.localdb.POItemTempDAO;
import com.velberio.minishop.dao.localdb.CydaNorDAO;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.POObject;
import com.velberio.minishop.domain.dbobjects.CydaNorObject;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;
import com.velberio.minishop.dto.SubmitPOResultDto;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.dao.POContract;
import app.dao2.PoWsDao;
import app.util3.AppLog;

public class PORepository extends BaseRepository<POObject> implements POContract {

    public PORepository(PODAO dao, PoWsDao ws) {
        super(dao, ws);
    }

    @Override
    public int deactivateAllPORelateWithCustomerId(long custId) throws RuntimeException {
        // The remote count is returned unchanged; only the general cache is invalidated, with no
        // named keys.
        int count = ((PoWsDao) remote).deactivateAllPORelateWithCustomerId(custId);
        invalidateCache();
        return count;
    }

    @Override
    public int deleteById(long id) {
        // Deletes through remote directly rather than through super, then invalidates four keys:
        // "po", "prod", "cust" and "debt_track".
        int count = remote.deleteById(id);
        invalidateCacheFor("po");
        invalidateCacheFor("prod");
        invalidateCacheFor("cust");
        invalidateCacheFor("debt_track");
        return count;
    }

    @Override
    public ArrayList<POObject> getLatest20Po(int offset, int limit) throws IllegalAccessException, InstantiationException, IllegalArgumentException, NoSuchFieldException {
        return ((PODAO) dao).getLatest20Po(offset, limit);
    }

    @Override
    public ArrayList<POObject> getPOWithCustID(long id) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException {
        return ((PODAO) dao).getPOWithCustID(id);
    }

    @Override
    public ArrayList<POObject> getPOWithCustName(String Name) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException {
        return ((PODAO) dao).getPOWithCustName(Name);
    }

    @Override
    public ArrayList<POObject> getPOWithDate(long startDate, long endDate) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException {
        return ((PODAO) dao).getPOWithDate(startDate, endDate);
    }

    @Override
    public ArrayList<POObject> getPOWithID(long id) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException {
        return ((PODAO) dao).getPOWithID(id);
    }

    @Override
    public ArrayList<POObject> getPOWithProdId(long prodId) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException {
        return ((PODAO) dao).getPOWithProdId(prodId);
    }

    @Override
    public ArrayList<POObject> getPOWithProdName(String Name) throws IllegalAccessException, IllegalArgumentException, NoSuchFieldException, ParseException {
        return ((PODAO) dao).getPOWithProdName(Name);
    }

    @Override
    public SubmitPOResultDto submitPOByViewPOItemTempObjs(CydaNorObject poObj, List<ViewPoItemTempObject> viewPoItemTempObjects, double discountMoney, double costOfDelivery) {
        // If the remote submission throws, nothing below runs, so the draft and its temp items
        // stay in place.
        SubmitPOResultDto dto = ((PoWsDao) remote).submitPOByViewPOItemTempObjs(poObj, viewPoItemTempObjects, discountMoney, costOfDelivery);
        try {
            // An IllegalAccessException from any upsert is logged and stops the remaining local
            // writes, but the cleanup below still runs.
            dao.upsert(dto.getPoObject());
            // A separate POItemDAO is built on the same Context because the repository's own dao
            // is a PODAO.
            AbstractNewDAO<POItemObject> poItemDao = new POItemDAO(dao.getContext());
            for (POItemObject item: dto.getItemObjects()) {
                poItemDao.upsert(item);
            }
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }

        // Cleanup uses poObj.POId, the draft's id, not any id carried in the returned dto.
        new CydaNorDAO(dao.getContext()).deleteById(poObj.POId);
        new POItemTempDAO(dao.getContext()).deleteByPOId(poObj.POId);
        invalidateCacheFor("cust");
        invalidateCacheFor("debt_track");
        invalidateCacheFor("prod");
        return dto;
    }
}
