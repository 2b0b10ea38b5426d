/*
 * Query contract for discount view rows, adding retrieval of one customer's rows by id.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountViewObj

interface CustomerProductDiscountViewDao : QueryDao<CustomerProductDiscountViewObj> {
    fun getByCustomer(customerId: Long): List<CustomerProductDiscountViewObj>
}
