package app.printing

import orders.PoSaveResult

interface PrintReceiptPresenter {

    /**
     * Prints the saved order on the thermal printer. The outcome is reported back to the view.
     */
    fun printReceipt(submitPoResult: PoSaveResult)
}
