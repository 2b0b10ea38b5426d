package app.dao

import com.velberio.minishop.domain.dbobjects.ViewDebtTrackObject

/**
 * The debt history view of customers: their orders and payments. Its local DAO (localdb
 * ViewDebtTrackDAO) comes with part G7; the two lookups are those its callers use.
 */
interface ViewDebtTrackDao : QueryDao<ViewDebtTrackObject> {
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllOrderByCustId(custId: Long): ArrayList<ViewDebtTrackObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllByCustId(custId: Long): ArrayList<ViewDebtTrackObject>
}
