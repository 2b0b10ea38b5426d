/*
 * Runs deletions for the holding list: deleteWelsaTra dispatches DeleteWelsaTraUseCase with the
 * chosen object and sends the deleted record and remaining list to the view on success, or calls
 * showLoadFailed on error.
 */
package app.welsatra

import app.base.BasePresenter
import app.base.ErrorResponse
import app.di3.UseCaseFactory
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import com.velberio.minishop.phone.commons.WeakRefPresenter

class WelsaTraHoldingListPresenter(view: WelsaTraHoldingView) : WeakRefPresenter<WelsaTraHoldingView>(view) {

    /**
     * One use case from UseCaseFactory serves every delete made by this presenter.
     */
    private var useCase: DeleteWelsaTraUseCase = UseCaseFactory.createDeleteWelsaTraUseCase()

    fun deleteWelsaTra(welsaTraObject: WelsaTraObject) {
        dispatch(useCase, DeleteWelsaTraUseCase.DeleteRequestValues(welsaTraObject), object : BasePresenter.Callback<DeleteWelsaTraUseCase.DeleteResponse> {
            override fun onSuccess(response: DeleteWelsaTraUseCase.DeleteResponse?) {
                view.onWelsaTraDeleted(response!!.welsaTraObject, response.reqTemps)
            }

            override fun onError(responseError: ErrorResponse?) {
                view.showLoadFailed()
            }
        })
    }
}
