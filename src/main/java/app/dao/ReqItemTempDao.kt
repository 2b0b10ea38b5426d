/*
 * Declares temporary request item access keyed by a WelsaTra id: fetching all of its items or
 * those for one product, permanently deleting them, and summing ordering quantities per product.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

interface ReqItemTempDao : GenericDao<ReqItemTempObject> {
    fun getSumOfOrderingByProduct(): HashMap<Long, Double>
    @Throws(Exception::class)
    fun getItem(welsaTraId: Long, productId: Long): List<ReqItemTempObject>
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getItems(welsaTraId: Long): List<ReqItemTempObject>
    fun permanentDeleteByWelsaTraId(welsaTraId: Long)
}
