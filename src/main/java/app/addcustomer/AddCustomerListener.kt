/*
 * Callback contract for receiving a customer right after it has been saved.
 */
package app.addcustomer

import com.velberio.minishop.domain.dbobjects.CustomerObject

interface AddCustomerListener {
    fun onCustomerAdded(customer: CustomerObject)
}
