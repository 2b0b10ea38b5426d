/*
 * Drives customer creation for an AddCustomerView by running CreateCustomerUseCase through the
 * inherited dispatch and turning the outcome into view calls. Before the request, the view shows
 * its progress overlay. On success the view receives the saved customer and is then dismissed. On
 * failure the overlay is hidden and the error goes to the view's onResult.
 */
package app.addcustomer

import app.base.BasePresenter
import app.base.ErrorResponse
import com.velberio.minishop.domain.viewmodels.CustomAttributeViewModel
import com.velberio.minishop.domain.viewmodels.uicomponent.dialog.addnewcustomer.CustomerBasicInfoViewModel
import com.velberio.minishop.phone.commons.WeakRefPresenter
import customer.CreateCustomerUseCase

class AddCustomerPresenter(view: AddCustomerView) : WeakRefPresenter<AddCustomerView>(view) {
    /**
     * One use case instance is kept and reused for every submit from this presenter.
     */
    private val request = CreateCustomerUseCase()

    fun submitCustomer(customerBasicInfoViewModel: CustomerBasicInfoViewModel, attributes: List<CustomAttributeViewModel>?) {
        // In DialogAddNewCustomer this makes the progress overlay visible; only the error path
        // hides it again, because success closes the dialog instead.
        view.showContent()
        dispatch(request, CreateCustomerUseCase.CreateCustomerRequestValues(customerBasicInfoViewModel, attributes),
                object : BasePresenter.Callback<CreateCustomerUseCase.CreateCustomerResponseValues> {
                    override fun onSuccess(response: CreateCustomerUseCase.CreateCustomerResponseValues?) {
                        // The customer is reported before dismiss, so DialogAddNewCustomer's
                        // listener, which onDismiss clears, is still set when it is notified.
                        view.onCustomerSaved(response!!.customer)
                        view.dismiss()
                    }

                    override fun onError(responseError: ErrorResponse) {
                        view.hideLoading()
                        view.onResult(responseError)
                    }
                })
    }
}
