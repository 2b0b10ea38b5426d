package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ProductUnitDAO;

import app.dao.ProductUnitDao;

/**
 * Hands out the local DAO of product units (localdb ProductUnitDAO).
 */
public class ProductUnitDaoFactory {
    public static ProductUnitDao getInstance(Context context) {
        return new ProductUnitDAO(context);
    }
}
