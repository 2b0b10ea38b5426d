/*
 * Declares request item access on top of the generic contract: a nullable operation on a single
 * item, lookups by request id narrowed by request type or product, an update of quantity, price
 * and note, and per-product delivering totals.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.ReqItemObject

interface ReqItemDao : GenericDao<ReqItemObject> {
    /**
     * Has a nullable result and may throw any Exception.
     */
    @Throws(Exception::class)
    fun quabeRoItem(reqItem: ReqItemObject): ReqItemObject?
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getByReqId(reqId: Long): ArrayList<ReqItemObject>
    /**
     * This overload also narrows the lookup by reqType.
     */
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getByReqId(id: Long, reqType: Long): java.util.ArrayList<ReqItemObject>
    /**
     * Narrows by both request id and product id, yet still returns a list.
     */
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getByReqIdAndProd(reqId: Long, prodId: Long): java.util.ArrayList<ReqItemObject>
    /**
     * Unlike quabeRoItem, this always returns a non-null item.
     */
    @Throws(java.io.IOException::class, IllegalAccessException::class)
    fun updateReqItem(
        reqId: Long,
        quantity: Double?,
        price: Double?,
        note: String?
    ): ReqItemObject

    /**
     * Returns summed quantities keyed by Long ids.
     */
    fun getSumOfQuantityForDeliveringProduct(): Map<Long, Double>
}
