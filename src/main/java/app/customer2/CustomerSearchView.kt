/*
 * Callbacks a customer search screen implements to show results, no results or an error.
 */
package app.customer2

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.CustomerObject

interface CustomerSearchView : BaseView {

    fun showNoResults()

    fun showError()

    fun showCustomers(customers: List<CustomerObject>)

}
