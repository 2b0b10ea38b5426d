package app.dao.factory;

import android.content.Context;

import app.dao.ViewPoItemDao;
import app.repo.ViewPOItemStore;

/**
 * Hands out the order-item view (app.repo.ViewPOItemStore), whose active rows are an order's
 * items.
 */
public class ActiveItemDaoProvider {
    public static ViewPoItemDao get(Context context) {
        return new ViewPOItemStore(context);
    }
}
