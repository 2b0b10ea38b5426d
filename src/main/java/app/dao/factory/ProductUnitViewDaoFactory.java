package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ProductUnitDAO;

import app.dao.ProductUnitDao;

/**
 * Hands out the products with their units (view v_prod_unit, com.velberio.minishop.dao.localdb.ProductUnitDAO).
 */
public class ProductUnitViewDaoFactory {
    public static ProductUnitDao create(Context context) {
        return new ProductUnitDAO(context);
    }
}
