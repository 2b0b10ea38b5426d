/*
 * Pairs NotiDAO with NotiWsDao through BaseRepository. getAllNoti reads only from the local DAO
 * after casting it to NotiDAO, so the constructor must receive that type.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.NotiDAO;
import com.velberio.minishop.domain.dbobjects.NotiObject;

import java.util.ArrayList;

import app.dao.NotiDao;
import app.dao2.NotiWsDao;

public class NotiRepository  extends BaseRepository<NotiObject> implements NotiDao {

    public NotiRepository(NotiDAO dao, NotiWsDao ws) {
        super(dao, ws);
    }

    @Override
    public ArrayList<NotiObject> getAllNoti() throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((NotiDAO) dao).getAllNoti();
    }
}
