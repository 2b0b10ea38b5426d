/*
 * Connects the requisition dialog to its use cases. loadRequisition runs the details use case and
 * answers the view with either showLoadError or showRequisitionInfo, passing the four parts of the
 * response separately. sendToPrinter runs the print use case with no callback.
 */
package app.request2

import app.base.BasePresenter
import app.base.ErrorResponse
import app.print.PrintBytesUseCase
import app.printer.PrinterConnection
import app.request.VendorEmailsUseCase
import com.velberio.minishop.phone.commons.WeakRefPresenter

class RequisitionPresenter(
    view: RequisitionView,
    private val getReqInfoUseCase: GetReqDetailsUseCase,
    private val printUseCase: PrintBytesUseCase,
    private val emailsOfVendorUseCase: VendorEmailsUseCase,
) : WeakRefPresenter<RequisitionView>(view) {
    fun loadRequisition(requisitionId: Long) {
        dispatch(
            getReqInfoUseCase, GetReqDetailsUseCase.GetReqDetailsRequestValues(requisitionId),
            object : BasePresenter.Callback<GetReqDetailsUseCase.GetReqDetailsResponse?> {
                override fun onError(responseError: ErrorResponse?) {
                    view.showLoadError()
                }

                // A success must carry a non-null response; a null one throws at the !! below.
                override fun onSuccess(response: GetReqDetailsUseCase.GetReqDetailsResponse?) {
                    view.showRequisitionInfo(
                        response!!.reqObject,
                        response.reqItems,
                        response.vendor,
                        response.createdBy
                    )
                }
            })
    }

    fun sendToPrinter(printer: PrinterConnection, bytes: ByteArray) {
        // With a null callback, the view is never told whether printing succeeded or failed.
        dispatch(printUseCase, PrintBytesUseCase.RequestValues(printer, bytes), null)
    }
}
