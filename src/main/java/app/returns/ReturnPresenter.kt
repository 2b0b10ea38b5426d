/*
 * Runs ReturnProductUseCase for a return header and its detail lines and reports the outcome to
 * ReturnView.
 */
package app.returns

import app.base.BasePresenter
import app.base.ErrorResponse
import app.returns2.ReturnProductUseCase
import com.velberio.minishop.domain.dbobjects.RetDetailObject
import com.velberio.minishop.domain.dbobjects.RetObject
import com.velberio.minishop.phone.commons.WeakRefPresenter

class ReturnPresenter(view : ReturnView) : WeakRefPresenter<ReturnView>(view), ReturnContract
{
    // One use case instance is kept for the presenter's lifetime and reused on each createReturn
    // call.
    private val useCase: ReturnProductUseCase = ReturnProductUseCase()

    override fun createReturn(retObject: RetObject, retDetailObjects: List<RetDetailObject>) {
        dispatch(useCase,
            ReturnProductUseCase.RequestValues(retObject, retDetailObjects), object : BasePresenter.Callback<ReturnProductUseCase.ResponseValue> {
                override fun onSuccess(response: ReturnProductUseCase.ResponseValue) {
                    view.onReturnSuccess()
                }

                // The ErrorResponse is dropped, so the view only learns that the return failed.
                override fun onError(responseError: ErrorResponse) {
                    view.onError()
                }
            })
    }
}
