package app.dao.factory;

import android.content.Context;

import app.dao.ViewCydaNorDao;
import app.repo.ViewCydaNorStore;

/**
 * Hands out the held-draft view (app.repo.ViewCydaNorStore over v_po_temp).
 */
public class ViewCydaNorDaoFactory {
    public static ViewCydaNorDao create(Context context) {
        return new ViewCydaNorStore(context);
    }
}
