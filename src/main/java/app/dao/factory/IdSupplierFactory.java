package app.dao.factory;

import app.dao.IdSupplier;
import app.dao2.CommonDaoImpl;

/**
 * Hands out the web service's id supplier (app.dao2.CommonDaoImpl).
 */
public class IdSupplierFactory {
    public static IdSupplier getInstance() {
        return new CommonDaoImpl();
    }
}
