package app.printer2

import app.base.BaseView

/**
 * The printer settings screen, as PrinterSettingsPresenter (its only caller) talks to it.
 */
interface PrinterView : BaseView {
    fun refreshSettings()
    fun onUpdateFailed()
    fun onInvalidPort()
    fun onInvalidIpAddress()
    fun onPrintSuccess()
    fun onConnectFailed()
}
