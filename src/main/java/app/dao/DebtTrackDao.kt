package app.dao

import com.velberio.minishop.domain.dbobjects.DebtTrackObject
import com.velberio.minishop.domain.dbobjects.POObject

interface DebtTrackDao : GenericDao<DebtTrackObject> {
    fun submitPayment(obj: DebtTrackObject): Long

    fun getAllByCustId(customerId: Long): ArrayList<DebtTrackObject>

    /**
     * Overloaded: the one-argument form takes no isFetchRemote flag.
     */
    fun getCurrentDebtOfCustomer(customerId: Long): DebtTrackObject?

    fun getCurrentDebtOfCustomer(customerId: Long, isFetchRemote: Boolean): DebtTrackObject?

    fun findByPoId(poId: Long, customerId: Long): DebtTrackObject?

    fun submitDeletePO(po: POObject)

}
