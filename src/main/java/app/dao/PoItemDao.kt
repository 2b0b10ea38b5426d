package app.dao

import com.velberio.minishop.domain.dbobjects.POItemObject

/**
 * The item rows of purchase orders.
 */
interface PoItemDao : GenericDao<POItemObject> {
    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun getPOItemsByPOId(poId: Long): List<POItemObject>

    fun deleteItemsByPOId(poId: Long)
}
