/*
 * Requisition-item repository that adds item-level calls to the base scheme of server-first writes
 * and local reads. Queries by requisition and product go to the local DAO cast to ReqItemDao, so
 * that DAO must implement it. The two item-changing calls send the change to the server, write the
 * returned row over the local one by its Id, and request a table sync.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.ReqItemDAO;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;

import app.dao.ReqItemDao;
import app.dao2.ReqItemDaoImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class ReqItemRepository extends BaseRepository<ReqItemObject> implements ReqItemDao{

    public ReqItemRepository(ReqItemDAO dao, ReqItemDaoImpl remote) {
        super(dao, remote);
    }

    @Override
    public ArrayList<ReqItemObject> getByReqId(long reqId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return ((ReqItemDao)this.dao).getByReqId(reqId);
    }

    @Override
    public Map<Long, Double> getSumOfQuantityForDeliveringProduct(){
        return ((ReqItemDao)this.dao).getSumOfQuantityForDeliveringProduct();
    }

    @Override
    public ArrayList<ReqItemObject> getByReqIdAndProd(long reqId, long prodId) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return ((ReqItemDao)this.dao).getByReqIdAndProd(reqId, prodId);
    }

    @Override
    public ReqItemObject quabeRoItem(ReqItemObject object) throws Exception {
        // The server's reply replaces the local row whole through updateAll. There is no status
        // code check, so the reply must carry the Id to overwrite.
        object =  ((ReqItemDao) this.remote).quabeRoItem(object);
        ((ReqItemDao) this.dao).updateAll(object.Id, object);
        invalidateCache();
        return object;
    }

    @Override
    public ReqItemObject updateReqItem(long id, Double quantity, Double price, String reason) throws IOException, IllegalAccessException {
        // Only id, quantity, price and reason are sent; everything else in the local row comes
        // from the server's reply.
        ReqItemObject object =  ((ReqItemDao) this.remote).updateReqItem(id, quantity, price, reason);
        this.dao.updateAll(object.Id, object);
        invalidateCache();
        return object;
    }

    @Override
    public ArrayList<ReqItemObject> getByReqId(long reqId, long deliveryDone) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        return ((ReqItemDao) this.dao).getByReqId(reqId, deliveryDone);
    }
}
