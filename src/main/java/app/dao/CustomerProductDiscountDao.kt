/*
 * Adds a nullable lookup of one customer-product pair and a per-customer bulk delete to the
 * generic discount data access.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj

interface CustomerProductDiscountDao : GenericDao<CustomerProductDiscountObj> {
    fun findByCustomerAndProduct(customerId: Long, productId: Long): CustomerProductDiscountObj?

    fun deleteAllDiscountByCustomerId(customerId: Long)
}
