package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.exceptions.SMException;

import java.util.List;

import app.dao.ProductSalePriceDao;
import app.license.RecordStatus;

/**
 * Suggested sale prices of products, table "prod_sale_prices" keyed by Id.
 */
public class ProductSalePricesDAO extends AbstractNewDAO<ProductSalePrices> implements ProductSalePriceDao {

    public ProductSalePricesDAO(Context context) {
        super(context, "prod_sale_prices", "Id");
    }

    @Override
    public ProductSalePrices createObject() {
        return new ProductSalePrices();
    }

    /**
     * The product's active suggested prices; a reflection failure comes back as SMException.
     */
    @Override
    public List<ProductSalePrices> findByProductId(long productId) throws SMException {
        try {
            return retrieve(null, "ProdId = ? AND Status = ?",
                    new String[]{String.valueOf(productId), String.valueOf(RecordStatus.ACTIVE)}, null, null, null, null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new SMException(e);
        }
    }
}
