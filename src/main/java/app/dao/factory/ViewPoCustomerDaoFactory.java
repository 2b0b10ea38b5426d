package app.dao.factory;

import android.content.Context;

import app.dao.ViewPoCustomerDao;
import app.repo.ViewPOCustomerStore;

/**
 * Hands out the view of orders with their customers (app.repo.ViewPOCustomerStore).
 */
public class ViewPoCustomerDaoFactory {
    public static ViewPoCustomerDao create(Context context) {
        return new ViewPOCustomerStore(context);
    }
}
