/*
 * Binds the return detail local store and remote service to the generic repository, adding no
 * behaviour of its own.
 */
package app.repo;

import app.dao.RetDetailDao;
import app.dao2.RetDetailDaoImpl;
import com.velberio.minishop.dao.localdb.RetDetailDAO;
import com.velberio.minishop.domain.dbobjects.RetDetailObject;

public class RetDetailService extends BaseRepository<RetDetailObject> implements RetDetailDao {


    public RetDetailService(RetDetailDAO retDetailDAO, RetDetailDaoImpl retDetailDaoImpl) {
        super(retDetailDAO, retDetailDaoImpl);
    }
}
