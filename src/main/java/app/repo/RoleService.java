/*
 * Binds the role local store and remote service to the generic repository, adding no behaviour.
 */
package app.repo;

import app.dao.RoleDao;
import app.dao2.RoleDaoImpl;
import com.velberio.minishop.dao.localdb.RoleDAO;
import com.velberio.minishop.domain.dbobjects.RoleObject;

public class RoleService extends BaseRepository<RoleObject> implements RoleDao {
    public RoleService(RoleDAO roleDAO, RoleDaoImpl roleDaoImpl) {
        super(roleDAO, roleDaoImpl);
    }


}
