/*
 * Connects the requisition fragment to two use cases from UseCaseFactory: one loads a record by id
 * and reports it to the view, and the other saves edited fields without any callback.
 */
package app.requisition3

import app.base.BasePresenter
import app.base.ErrorResponse
import app.di3.UseCaseFactory
import app.requisition.usecase.GetOrCreateWelsaTra
import app.requisition.usecase2.UpdateWelsaTraUseCase
import com.velberio.minishop.phone.commons.WeakRefPresenter

class RequisitionInfoPresenter(view: RequisitionInfoView?) :
    WeakRefPresenter<RequisitionInfoView>(view) {
    private val loadUseCase: GetOrCreateWelsaTra = UseCaseFactory.createGetOrCreateWelsaTra()
    private val saveUseCase: UpdateWelsaTraUseCase = UseCaseFactory.createUpdateWelsaTraUseCase()

    fun loadRequisition(welsaTraId: Long) {
        dispatch(
            loadUseCase,
            GetOrCreateWelsaTra.RequestValues(welsaTraId),
            object : BasePresenter.Callback<GetOrCreateWelsaTra.ResponseValue?> {
                override fun onSuccess(data: GetOrCreateWelsaTra.ResponseValue?) {
                    // The response is force-unwrapped, so a success with null data throws
                    // NullPointerException.
                    view.showMoreInfo(data!!.welsaTraObject)
                }

                override fun onError(error: ErrorResponse?) {
                    view.showLoadOthersError()
                }
            })
    }

    fun saveRequisition(
        welsaTraId: Long, note: String, address: String,
        receiverName: String, receiverPhone: String
    ) {
        // The request takes receiverPhone before receiverName, the reverse of this method's
        // parameter order. A null callback means that neither success nor failure of the save is
        // reported.
        dispatch(
            saveUseCase,
            UpdateWelsaTraUseCase.UpdateWelsaTraRequest(
                welsaTraId,
                note,
                address,
                receiverPhone,
                receiverName
            ),
            null
        )
    }
}
