/*
 * Declares debt tracking access over DebtTrackObject: submitting a payment, listing entries for a
 * customer, reading a customer's current debt, finding the entry tied to a purchase order, and
 * submitting a purchase order deletion. Current-debt reads come in two overloads, and the second
 * adds an isFetchRemote flag.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.DebtTrackObject
import com.velberio.minishop.domain.dbobjects.POObject

interface DebtTrackDao : GenericDao<DebtTrackObject> {
    /**
     * Returns a Long for the submitted payment entry.
     */
    @Throws(IllegalAccessException::class)
    fun submitPayment(obj: DebtTrackObject): Long

    /**
     * Lists every entry matching the customer id.
     */
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getAllByCustId(customerId: Long): ArrayList<DebtTrackObject>

    /**
     * Both this method and its overload below return null when no entry applies, as the nullable
     * return type allows.
     */
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getCurrentDebtOfCustomer(customerId: Long): DebtTrackObject?

    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getCurrentDebtOfCustomer(customerId: Long, isFetchRemote: Boolean): DebtTrackObject?

    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun findByPoId(poId: Long, customerId: Long): DebtTrackObject?

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun submitDeletePO(po: POObject)

}
