package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewPODAO;

import app.dao.ViewPoDao;

/**
 * Hands out the orders view (localdb ViewPODAO).
 */
public class ViewPoDaoFactory {
    public static ViewPoDao getInstance(Context context) {
        return new ViewPODAO(context);
    }
}
