/*
 * Binds ProductSalePrices to the "prodSalePrices" resource so the inherited WebServiceDao
 * operations serve it; the lookup by product id throws SMException without making any request.
 */
package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.exceptions.SMException;

import java.util.List;

public class SalePriceDao extends WebServiceDao<ProductSalePrices> implements app.dao.ProductSalePriceDao {
    public SalePriceDao(Context context) {
        super(context, ProductSalePrices.class, "prodSalePrices");
    }

    @Override
    public List<ProductSalePrices> findByProductId(long prodId) throws SMException {
        throw new SMException("Not implement");
    }
}
