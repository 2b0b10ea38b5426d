/*
 * Binds the ship-to local store and remote service to the generic repository, adding no behaviour.
 */
package app.repo;

import app.dao.ShipToDao;
import app.dao2.ShipToDaoImpl;
import com.velberio.minishop.dao.localdb.ShipToDAO;
import com.velberio.minishop.domain.dbobjects.ShipToObject;

public class ShipToService extends BaseRepository<ShipToObject> implements ShipToDao {
    public ShipToService(ShipToDAO shipToDAO, ShipToDaoImpl shipToDaoImpl) {
        super(shipToDAO, shipToDaoImpl);
    }

}
