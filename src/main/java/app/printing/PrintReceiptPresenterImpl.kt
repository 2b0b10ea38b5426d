/*
 * Runs PrintReceiptUseCase for a saved order and maps its outcome onto PrintReceiptView. The
 * overlay is shown first, then success or error is reported, and hideLoading follows in either
 * case.
 */
package app.printing

import app.base.BasePresenter
import app.base.ErrorResponse
import com.velberio.minishop.phone.commons.WeakRefPresenter
import app.order2.PoSaveResult

class PrintReceiptPresenterImpl
(
    view: PrintReceiptView,
    private val printReceiptUseCase: PrintReceiptUseCase = PrintReceiptUseCase(),
) : WeakRefPresenter<PrintReceiptView>(view), PrintReceiptPresenter {

    override fun printReceipt(submitPoResult: PoSaveResult) {
        view.showContent()

        // Only the result DTO reaches the use case; the rest of PoSaveResult plays no part in
        // printing.
        val dto = submitPoResult.result

        dispatch( printReceiptUseCase,
            PrintReceiptUseCase.PrintReceiptRequestValues(dto), object: BasePresenter.Callback<PrintReceiptUseCase.PrintReceiptResponseValues> {
                override fun onSuccess(response: PrintReceiptUseCase.PrintReceiptResponseValues) {
                    view.onPrintSuccess()
                    view.hideLoading()
                }

                override fun onError(responseError: ErrorResponse) {
                    view.onPrintError()
                    view.hideLoading()
                }

            })
    }
}
