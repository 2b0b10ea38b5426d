/*
 * Serves user rows, with a paged search over the local store.
 */
package app.repo;

import app.dao.UserDao;
import app.dao2.UserDaoImpl;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.domain.dbobjects.UserObject;

import java.util.ArrayList;

public class UserService extends BaseRepository<UserObject> implements UserDao {

    public UserService(UserDAO userDAO, UserDaoImpl userDaoImpl) {
        super(userDAO, userDaoImpl);
    }

    @Override
    public ArrayList<UserObject> search(String query, int page, int pageSize) throws NoSuchFieldException, IllegalAccessException {
        return ((UserDao)dao).search(query, page, pageSize);
    }
}
