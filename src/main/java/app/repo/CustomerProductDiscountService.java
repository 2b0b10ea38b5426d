/*
 * Serves per-customer product discounts: the lookup of one discount reads the local store, and the
 * bulk delete goes only to the remote service.
 */
package app.repo;

import app.dao.CustomerProductDiscountDao;
import app.dao2.CustomerProductDiscountWsDao;
import com.velberio.minishop.dao.localdb.CustomerProductDiscountDAO;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj;

public class CustomerProductDiscountService extends BaseRepository<CustomerProductDiscountObj> implements CustomerProductDiscountDao {
    public CustomerProductDiscountService(CustomerProductDiscountDAO customerProductDiscountDAO, CustomerProductDiscountWsDao customerProductDiscountWsDao) {
        super(customerProductDiscountDAO, customerProductDiscountWsDao);
    }

    @Override
    public void deleteAllDiscountByCustomerId(long customerId) {
        ((CustomerProductDiscountWsDao) remote).deleteAllDiscountByCustomerId(customerId);
        invalidateCache();
    }

    @Override
    public CustomerProductDiscountObj findByCustomerAndProduct(long customerId, long productId) {
        return ((CustomerProductDiscountDAO) dao).findByCustomerAndProduct(customerId, productId);
    }
}
