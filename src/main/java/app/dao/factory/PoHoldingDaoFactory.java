package app.dao.factory;

import android.content.Context;

import app.dao.PoHoldingDao;
import app.repo.ViewCydaNorStore;

/**
 * Hands out the orders put on hold: the view of held draft orders (app.repo.ViewCydaNorStore).
 */
public class PoHoldingDaoFactory {
    public static PoHoldingDao getInstance(Context context) {
        return new ViewCydaNorStore(context);
    }
}
