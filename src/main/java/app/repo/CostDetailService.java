/*
 * Serves cost detail rows. Both bulk operations run on the remote service first, and the local
 * rows and the "cost_detail" cache change only when the remote side reports affected rows.
 */
package app.repo;

import app.dao.CostDetailDao;
import app.dao2.CostDetailDaoImpl;
import com.velberio.minishop.dao.localdb.CostDetailDAO;
import com.velberio.minishop.domain.dbobjects.CostDetailObject;

public class CostDetailService extends BaseRepository<CostDetailObject> implements CostDetailDao {

    public CostDetailService(CostDetailDAO costDetailDAO, CostDetailDaoImpl costDetailDaoImpl) {
        super(costDetailDAO, costDetailDaoImpl);
    }

    @Override
    public int deleteCostDetailBelongToCostType(long CostTypeId) {
        int remoteResult = ((CostDetailDaoImpl)remote).deleteCostDetailBelongToCostType(CostTypeId);
        if(remoteResult > 0){
            ((CostDetailDAO)dao).deleteCostDetailBelongToCostType(CostTypeId);
            invalidateCacheFor("cost_detail");
        }
        return remoteResult;
    }

    @Override
    public int moveAllCostDetailToDefaultCostType(long CostTypeId) {
        int remoteResult = ((CostDetailDaoImpl)remote).moveAllCostDetailToDefaultCostType(CostTypeId);
        if(remoteResult > 0){
            ((CostDetailDAO)dao).moveAllCostDetailToDefaultCostType(CostTypeId);
            invalidateCacheFor("cost_detail");
        }
        return remoteResult;
    }
}
