package app.dao.factory;

import android.content.Context;

import app.dao.ViewCydaNorDao;
import app.repo.ViewCydaNorStore;

/**
 * Hands out the view of held draft orders (app.repo.ViewCydaNorStore over v_po_temp).
 */
public class ViewCydaNorDaoFactory {
    public static ViewCydaNorDao getInstance(Context context) {
        return new ViewCydaNorStore(context);
    }

    public static ViewCydaNorDao create(Context context) {
        return getInstance(context);
    }
}
