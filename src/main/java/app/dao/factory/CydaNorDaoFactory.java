package app.dao.factory;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dao.localdb.CydaNorDAO;

import app.dao.CydaNorDao;

/**
 * Hands out the local DAO of draft purchase orders (localdb CydaNorDAO).
 */
public class CydaNorDaoFactory {
    public static CydaNorDao createDefault() {
        return new CydaNorDAO(MyApp.getContext());
    }
}
