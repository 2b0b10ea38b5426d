/*
 * Outcome callbacks for a thermal receipt print, on top of BaseView.
 */
package app.printing

import app.base.BaseView

interface PrintReceiptView : BaseView {

    fun onPrintSuccess()
    fun onPrintError()
}
