/*
 * Writes the Bluetooth printer's address and print options as six separate SettingsDao updates and
 * adds up the row counts they return, signalling success only when the total reaches six.
 */
package app.printer2

import app.base.BasePresenter
import app.dao.SettingsDao

class UpdateBluetoothPrinterSettingsUseCase(
    private val settingsDao: SettingsDao
) : BasePresenter<UpdateBluetoothPrinterSettingsUseCase.BluetoothPrinterRequestValues, UpdateBluetoothPrinterSettingsUseCase.BluetoothPrinterResponseValues>() {
    override fun runRequest(requestValues: BluetoothPrinterRequestValues?) {
        // All six updates run whatever earlier ones return, because the sum needs every operand;
        // requestValues!! throws if the request is null.
        val rowsAffected = settingsDao.UpdateValue(
            "BLUETOOTH_MAC_ADDRESS",
            requestValues!!.bluetoothMacAddress
        ) + settingsDao.UpdateValue(
            "RECEIPT_PAPER_SIZE",
            requestValues.paperSize
        ) + settingsDao.UpdateValue(
            "PRINTER_CHARACTER_PER_LINE",
            requestValues.charPerLine
        ) + settingsDao.UpdateValue(
            "PRINTER_SUPPORT_AUTO_CUTTER",
            requestValues.supportAutoCut
        ) + settingsDao.UpdateValue(
            "PRINTER_SUPPORT_PRINT_LABEL",
            requestValues.supportPrintLabel
        ) + settingsDao.UpdateValue(
            "PRINTER_DOT_PER_LINE",
            requestValues.dotPerLine
        )
        // If each key matches one row the total is 6; a key with no stored row gives 5 and ends in
        // notifyNoData.
        if (rowsAffected >= 6) {
            // Success
            notifySuccess(BluetoothPrinterResponseValues())
        } else {
            // Failures
            notifyNoData()
        }
    }

    class BluetoothPrinterRequestValues(
        val bluetoothMacAddress: String,
        val paperSize: String,
        val charPerLine: String,
        val supportAutoCut: Boolean,
        val supportPrintLabel: Boolean,
        val dotPerLine: Int,
    ) : BasePresenter.RequestParams

    class BluetoothPrinterResponseValues : BasePresenter.ResultData
}
