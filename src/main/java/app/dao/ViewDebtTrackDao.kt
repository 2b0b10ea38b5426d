package app.dao

import com.velberio.minishop.domain.dbobjects.ViewDebtTrackObject

/**
 * The debt history view of customers: their orders and payments. Its local DAO (localdb
 * ViewDebtTrackDAO) implements it; the two lookups are those its callers use.
 */
interface ViewDebtTrackDao : QueryDao<ViewDebtTrackObject> {
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllOrderByCustId(custId: Long): ArrayList<ViewDebtTrackObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllByCustId(custId: Long): ArrayList<ViewDebtTrackObject>
}
