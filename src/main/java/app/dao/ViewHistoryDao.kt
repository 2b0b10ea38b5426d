package app.dao

import com.velberio.minishop.domain.dbobjects.ViewHistoryObject
import java.util.Date

/**
 * The history view of sales, purchases and returns, searched within a period. A null id drops
 * that filter.
 */
interface ViewHistoryDao : QueryDao<ViewHistoryObject> {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun searchInPeriod(fromDate: Date, toDate: Date): List<ViewHistoryObject>

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun searchByCustomerInPeriod(customerId: Long?, fromDate: Date, toDate: Date): List<ViewHistoryObject>

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun searchByUserIdInPeriod(userId: Long?, fromDate: Date, toDate: Date): List<ViewHistoryObject>

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun searchByProductId(refId: Long?, fromDate: Date, toDate: Date): List<ViewHistoryObject>

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun searchByPurchaseId(poId: Long?): List<ViewHistoryObject>
}
