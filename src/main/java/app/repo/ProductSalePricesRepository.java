/*
 * Reads sale prices per product from the local DAO and inserts new prices through the remote
 * service, copying the server's result into the local table.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.ProductSalePricesDAO;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.exceptions.SMException;

import java.io.IOException;
import java.util.List;

import app.dao.ProductSalePriceDao;
import app.dao2.WebServiceDao;

public class ProductSalePricesRepository extends BaseRepository<ProductSalePrices>implements ProductSalePriceDao  {
    public ProductSalePricesRepository(ProductSalePricesDAO dao, WebServiceDao<ProductSalePrices> ws) {
        super(dao, ws);
    }

    @Override
    public List<ProductSalePrices> findByProductId(long id) throws SMException {
        return ((ProductSalePricesDAO)dao).findByProductId(id);
    }

    @Override
    public ProductSalePrices insertWithResult(ProductSalePrices productSalePrices) throws IllegalAccessException, IOException {
        // The local insert uses the object returned by the remote call, not the argument. A null
        // result skips the local insert and is returned to the caller as null.
        ProductSalePrices res = remote.insertWithResult(productSalePrices);
        if (res != null) {
            dao.insert(res);
        }
        return res;
    }
}
