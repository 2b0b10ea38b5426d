package app.dao.factory;

import android.content.Context;

import app.dao.CustomerProductDiscountViewDao;
import app.repo.ViewCustomerProductDiscountStore;

/**
 * Hands out the view of customers' product discounts (app.repo.ViewCustomerProductDiscountStore).
 */
public class CustomerProductDiscountViewDaoFactory {
    public static CustomerProductDiscountViewDao getInstance(Context context) {
        return new ViewCustomerProductDiscountStore(context);
    }
}
