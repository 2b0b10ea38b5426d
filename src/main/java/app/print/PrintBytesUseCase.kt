/*
 * Runs one print job as a use case: it connects to the given printer, writes the bytes, waits
 * briefly, feeds two lines, closes the connection and then reports success with an empty response.
 */
package app.print

import app.base.BasePresenter
import app.printer.PrinterConnection
import app.printer.PrinterUtils
import java.io.IOException

class PrintBytesUseCase : BasePresenter<PrintBytesUseCase.RequestValues, PrintBytesUseCase.ResponseValues>() {

    class RequestValues(val printer: PrinterConnection, val bytes: ByteArray) : BasePresenter.RequestParams {
    }

    class ResponseValues : BasePresenter.ResultData {

    }

    @Throws(IOException::class)
    override
    fun runRequest(requestValues: RequestValues?) {
        val bytes = requestValues!!.bytes
        val printer = requestValues.printer
        printer.connect()
        try {
            printer.write(bytes)
            PrinterUtils.sleepMillis(100)
            printer.feedLine()
            printer.feedLine()
        } finally {
            // Closing in finally frees the connection even when writing throws; the exception then
            // propagates and success is never notified.
            printer.close()
        }
        notifySuccess(ResponseValues())
    }


}
