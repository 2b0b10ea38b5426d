/*
 * Runs a customer search through SearchCustomersUseCase and sends the outcome to a
 * CustomerSearchView. A non-empty list goes to showCustomers, an empty list goes to showNoResults,
 * and an error goes to showError. The deleted-customer flag is held here and copied into each
 * request, so setShowDeletedCustomer only affects searches started after the call.
 */
package app.customer2

import app.base.BasePresenter
import app.base.ErrorResponse
import app.dao.factory.CustomerDaoProvider
import app.license.CustomerSearchType
import com.velberio.minishop.MyApp
import com.velberio.minishop.phone.commons.WeakRefPresenter
import customer.SearchCustomersUseCase

class CustomerSearchPresenter(view: CustomerSearchView,
                              private var showDeletedCustomer: Boolean) : WeakRefPresenter<CustomerSearchView>(view) {
    private val searchUseCase = SearchCustomersUseCase(CustomerDaoProvider.getInstance(MyApp.context))

    fun searchCustomers(keyword: String?, searchType: CustomerSearchType, position: Int) {
        dispatch(searchUseCase, SearchCustomersUseCase.SearchCustomersRequestValues(keyword, searchType, position, showDeletedCustomer), object: BasePresenter.Callback<SearchCustomersUseCase.SearchCustomersResponseValues> {
            override fun onError(responseError: ErrorResponse?) {
                view.showError()
            }

            override fun onSuccess(response: SearchCustomersUseCase.SearchCustomersResponseValues?) {
                // onSuccess expects a non-null response, because the !! throws on null. A size of
                // 0 is reported as no results; an empty list is never passed to showCustomers.
                if (response!!.customers.size > 0) {
                    view.showCustomers(response.customers)
                } else {
                    view.showNoResults()
                }
            }
        })
    }

    fun setShowDeletedCustomer(showDeletedCustomer: Boolean) {
        this.showDeletedCustomer = showDeletedCustomer
    }
}
