package app.dao.factory;

import android.content.Context;

import app.dao.ViewCostDetailDao;
import app.repo.ViewCostDetailStore;

/**
 * Hands out the cost detail view (app.repo.ViewCostDetailStore).
 */
public class ViewCostDetailDaoFactory {
    public static ViewCostDetailDao create(Context context) {
        return new ViewCostDetailStore(context);
    }
}
