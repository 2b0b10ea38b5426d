/*
 * Prints a submitted order's result on the configured thermal printer. It refuses when printing is
 * disabled; otherwise it connects, prints, waits five seconds and always disconnects. It reports
 * success only after all of that.
 */
package app.printing

import app.base.BasePresenter
import app.printer.PrinterUtils
import app.util3.AppLog
import app.util3.AppSettings
import com.velberio.minishop.dto.SubmitPOResultDto
import com.velberio.minishop.exceptions.SMNotEnablePrinterException
import java.io.IOException

class PrintReceiptUseCase : BasePresenter<PrintReceiptUseCase.PrintReceiptRequestValues, PrintReceiptUseCase.PrintReceiptResponseValues>() {

    @Throws(IOException::class, InterruptedException::class)
    override fun runRequest(requestValues: PrintReceiptRequestValues?)
    {
        // Throws before any printer connection is created.
        if (!AppSettings.printerEnabled) {
            throw  SMNotEnablePrinterException()
        }

        val submittedOrderDto: SubmitPOResultDto = requestValues!!.dto

        val printerConnection = PrinterUtils.createPrinter()

        try {
            PrinterUtils.printSubmitResult(printerConnection, submittedOrderDto)

            // wait before disconnecting from the printer
            Thread.sleep(5000)
        } finally {
            try {
                printerConnection.disconnect()
            }catch (ex: Exception) {
                AppLog.debug(">>> disconnect in usecase failed")
            }
        }
        // Reached only when printing and the wait finished without throwing, so each success takes
        // at least 5000 ms.
        notifySuccess(PrintReceiptResponseValues())

    }

    class PrintReceiptRequestValues(val dto: SubmitPOResultDto) : BasePresenter.RequestParams

    class PrintReceiptResponseValues : BasePresenter.ResultData
}
