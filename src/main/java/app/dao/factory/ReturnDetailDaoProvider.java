package app.dao.factory;

import android.content.Context;

import app.dao.ViewReturnDetailDao;
import app.repo.ViewReturnDetailStore;

/**
 * Hands out the returned-items view (app.repo.ViewReturnDetailStore).
 */
public class ReturnDetailDaoProvider {
    public static ViewReturnDetailDao get(Context context) {
        return new ViewReturnDetailStore(context);
    }
}
