package app.printer2

import android.graphics.Bitmap
import app.base.BasePresenter
import app.printer.PrinterUtils

/**
 * Prints a bitmap (the example receipt of the printer settings) on the printer the settings name.
 * No printer for the settings: no data; a connection failure reaches the caller as an error.
 */
class PrintBitmapUseCase : BasePresenter<PrintBitmapUseCase.RequestValues, PrintBitmapUseCase.ResponseValue>() {

    override fun runRequest(request: RequestValues?) {
        val printer = PrinterUtils.createPrinter() ?: return notifyNoData()
        try {
            printer.connect()
            printer.printBitmap(request!!.bitmap)
            printer.feedLine()
        } finally {
            printer.close()
        }
        notifySuccess(ResponseValue())
    }

    class RequestValues(val bitmap: Bitmap) : BasePresenter.RequestParams
    class ResponseValue : BasePresenter.ResultData
}
