package app.dao.factory;

import com.velberio.minishop.dao.localdb.ReqItemTempDAO;

import app.dao.ReqItemTempDao;

/**
 * Hands out the local DAO of the items of requisitions being drafted (localdb ReqItemTempDAO).
 */
public class ReqItemTempDaoFactory {
    public static ReqItemTempDao getInstance() {
        return new ReqItemTempDAO();
    }
}
