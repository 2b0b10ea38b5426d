/*
 * Requisition repository on top of the base scheme of server-first writes. Delivery status changes
 * and submissions are made on the server only and reach the local table through the requested
 * table sync. The quabeRo call also overwrites the local row with the server's reply. Status
 * lookups read the local ReqDAO.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.ReqDAO;
import com.velberio.minishop.domain.dbobjects.ReqObject;
import com.velberio.minishop.dto.RequisitionDto;

import app.dao.RequisitionDao;
import app.dao2.ReqDaoImpl;

import java.io.IOException;
import java.util.ArrayList;

public class RequisitionRepository extends BaseRepository<ReqObject> implements RequisitionDao {

    public RequisitionRepository(ReqDAO dao, ReqDaoImpl remote) {
        super(dao, remote);
    }

    /**
     * Nothing is written locally; the changed status arrives with the sync that invalidateCache
     * asks for.
     */
    @Override
    public void updateDeliveryStatus(long id) {
        ((ReqDaoImpl) this.remote).updateDeliveryStatus(id);
        invalidateCache();
    }

    @Override
    public ReqObject quabeRo(long id) throws IOException, IllegalAccessException {
        // The reply replaces the local row whole, matched by its Id, before the sync request.
        ReqObject object = ((ReqDaoImpl) this.remote).quabeRo(id);
        this.dao.updateAll(object.Id, object);
        invalidateCache();
        return object;
    }

    @Override
    public ReqObject submitReq(RequisitionDto dto) throws Exception {
        // Only the server is called here; the new requisition reaches the local table by the sync
        // asked for, as after the other server-side changes.
        ReqObject object = ((ReqDaoImpl) this.remote).submitReq(dto);
        invalidateCache();
        return object;
    }

    @Override
    public ArrayList<ReqObject> findByDeliveryDoneStatus(int deliveryDone, int processDone) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((ReqDAO) this.dao).findByDeliveryDoneStatus(deliveryDone, processDone);
    }

    @Override
    public ArrayList<ReqObject> findByProcessingStatus(int processDone, int id) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((ReqDAO) this.dao).findByProcessingStatus(processDone, id);
    }
}
