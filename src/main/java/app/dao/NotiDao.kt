package app.dao

import com.velberio.minishop.domain.dbobjects.NotiObject

/**
 * The app's notifications (reminders of deliveries, debts and stock).
 */
interface NotiDao : GenericDao<NotiObject> {
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllNoti(): ArrayList<NotiObject>
}
