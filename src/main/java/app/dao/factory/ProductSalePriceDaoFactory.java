package app.dao.factory;

import android.content.Context;

import app.dao.ProductSalePriceDao;
import app.repo.BaseRepository;

/**
 * Hands out the sale price repository (app.repo.ProductSalePricesRepository).
 */
public class ProductSalePriceDaoFactory {
    public static ProductSalePriceDao getInstance(Context context) {
        return (ProductSalePriceDao) BaseRepository.create("prod_sale_prices", context);
    }
}
