package app.dao.factory;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dao.localdb.POItemTempDAO;

import app.dao.PoItemTempDao;

/**
 * Hands out the local DAO of draft purchase order items (localdb POItemTempDAO).
 */
public class PoItemTempDaoFactory {
    public static PoItemTempDao createDefault() {
        return new POItemTempDAO(MyApp.getContext());
    }
}
