/*
 * View contract for the add-customer dialog: it takes the saved customer and can close itself.
 */
package app.addcustomer

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.CustomerObject

interface AddCustomerView : BaseView {
    fun onCustomerSaved(customerObject: CustomerObject)

    fun dismiss()
}
