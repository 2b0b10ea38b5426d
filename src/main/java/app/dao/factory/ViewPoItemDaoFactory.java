package app.dao.factory;

import android.content.Context;

import app.dao.ViewPoItemDao;
import app.dao.ViewPoItemSearchDao;
import app.repo.ViewPOItemAfterChangeStore;
import app.repo.ViewPOItemStore;

/**
 * Hands out the order-item view (app.repo.ViewPOItemStore), whose active rows are an order's
 * items, and the view of items after changes for the item search.
 */
public class ViewPoItemDaoFactory {
    public static ViewPoItemDao get(Context context) {
        return new ViewPOItemStore(context);
    }

    public static ViewPoItemSearchDao getInstance(Context context) {
        return new ViewPOItemAfterChangeStore(context);
    }
}
