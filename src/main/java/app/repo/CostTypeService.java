/*
 * Binds the cost type local store and remote service to the generic repository, adding no
 * behaviour of its own.
 */
package app.repo;

import app.dao.CostTypeDao;
import app.dao2.CostTypeDaoImpl;
import com.velberio.minishop.dao.localdb.CostTypeDAO;
import com.velberio.minishop.domain.dbobjects.CostTypeObject;

public class CostTypeService extends BaseRepository<CostTypeObject> implements CostTypeDao {

    public CostTypeService(CostTypeDAO costTypeDAO, CostTypeDaoImpl costTypeDaoImpl) {
        super(costTypeDAO, costTypeDaoImpl);
    }
}
