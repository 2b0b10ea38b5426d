/*
 * Connects the vendor dialog to SearchVendorUseCase: each loadVendors call builds a request from
 * the product id and keyword and dispatches it with a callback. The callback picks a view method
 * from the outcome: vendors found, none found, or an error.
 */
package dialogs

import app.base.BasePresenter
import app.base.ErrorResponse
import com.velberio.minishop.phone.commons.WeakRefPresenter

class SelectVendorPresenter(view: SelectVendorView) :
    WeakRefPresenter<SelectVendorView>(view) {

    /**
     * One use case instance serves every load, including each keystroke's search.
     */
    private val searchUseCase = SearchVendorUseCase()

    fun loadVendors(prodId: Long, keyword: String) {

        dispatch(
            searchUseCase,
            SearchVendorUseCase.SearchVendorRequest(prodId, keyword),
            object : BasePresenter.Callback<SearchVendorUseCase.SearchVendorResponse> {

                override fun onSuccess(response: SearchVendorUseCase.SearchVendorResponse?) {
                    // An empty match list shows the empty message instead of an empty list.
                    if (response!!.getVendors().isNotEmpty()) {
                        view.showVendors(response.getVendors())
                    } else {
                        view.showEmptyMessage()
                    }
                }

                override fun onError(error: ErrorResponse) {

                    // Errors only empty the list; no error message is shown from here.
                    view.clearVendorList()
                }
            }
        )
    }

}
