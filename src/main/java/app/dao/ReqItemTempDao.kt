package app.dao

import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

interface ReqItemTempDao : GenericDao<ReqItemTempObject> {
    fun getSumOfOrderingByProduct(): HashMap<Long, Double>
    /**
     * Returns a list despite the singular name, so it may hold zero or several items.
     */
    fun getItem(welsaTraId: Long, productId: Long): List<ReqItemTempObject>
    fun getItems(welsaTraId: Long): List<ReqItemTempObject>
    fun permanentDeleteByWelsaTraId(welsaTraId: Long)
}
