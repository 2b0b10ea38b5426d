package app.dao.factory;

import android.content.Context;

import app.dao.CustomerProductDiscountDao;
import app.repo.BaseRepository;

/**
 * Hands out the customer product discount repository (app.repo.CustomerProductDiscountService).
 */
public class CustomerDiscountDaoProvider {
    public static CustomerProductDiscountDao get(Context context) {
        return (CustomerProductDiscountDao) BaseRepository.create("cust_prod_discount", context);
    }
}
