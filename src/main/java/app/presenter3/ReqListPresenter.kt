/*
 * Presenter that runs the requisition list loader each time onDone is called and passes the result
 * to the view held by its base class. Each dispatch gets fresh parameters and a new
 * ReqListCallback. Success passes the loaded items to the view. Any error shows one fixed title
 * and message pair.
 */
package app.presenter3

import app.base.BasePresenter
import app.base.ErrorResponse
import app.requests.ActionListener
import app.requests.ReqObjectListener
import app.requisition.RequisitionListLoader
import com.velberio.minishop.R
import com.velberio.minishop.phone.commons.WeakRefPresenter

class ReqListPresenter constructor (view: ReqObjectListener?) : WeakRefPresenter<ReqObjectListener>(view),ActionListener {
    /**
     * One loader instance is shared by every dispatch from this presenter.
     */
    private var listUseCase  = RequisitionListLoader()

    override fun onDone() {
        dispatch(listUseCase, RequisitionListLoader.RequisitionListParams(), ReqListCallback())
    }

    inner class ReqListCallback: BasePresenter.Callback<RequisitionListLoader.RequisitionListResult> {
        override fun onError(responseError: ErrorResponse) {
                // Nothing from responseError reaches the view; only the generic string resources
                // are shown.
                view?.showError(R.string.error,R.string.there_is_error_while_process_data )
        }

        override fun onSuccess(data: RequisitionListLoader.RequisitionListResult?) {
            // A null result or a missing view means nothing is shown. No error is shown either.
            data?.let { list ->
                view?.let {
                    it.onRequestsLoaded(list.items)
                }
            }
        }

    }


}
