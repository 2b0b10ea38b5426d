package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.PreOrderItemDAO;

import app.dao.PreOrderItemDao;

/**
 * Hands out the local DAO of pre-ordered items (localdb PreOrderItemDAO).
 */
public class PreOrderItemDaoFactory {
    public static PreOrderItemDao getInstance(Context context) {
        return new PreOrderItemDAO(context);
    }
}
