package app.dao.factory;

import com.velberio.minishop.dao.localdb.ReqItemTempDAO;

import app.dao.ReqItemTempDao;

/**
 * Hands out the local DAO of draft requisition items (localdb ReqItemTempDAO).
 */
public class DbProvider {
    public static ReqItemTempDao getInstance() {
        return new ReqItemTempDAO();
    }
}
