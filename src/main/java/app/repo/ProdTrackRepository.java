/*
 * Binds ProdTrackDAO as the local store and ProdTrackWsDao as the remote service on
 * BaseRepository, and adds nothing else.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.ProdTrackDAO;
import com.velberio.minishop.domain.dbobjects.ProdTrackObject;

import app.dao.ProdTrackDao;
import app.dao2.ProdTrackWsDao;

public class ProdTrackRepository extends BaseRepository<ProdTrackObject> implements ProdTrackDao {
    public ProdTrackRepository(ProdTrackDAO dao, ProdTrackWsDao ws) {
        super(dao, ws);
    }
}
