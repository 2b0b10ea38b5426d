/*
 * Lets a receipt dialog request a thermal print of a saved order.
 */
package app.printing

import app.order2.PoSaveResult

interface PrintReceiptPresenter {

    fun printReceipt(submitPoResult: PoSaveResult)
}
