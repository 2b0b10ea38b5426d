/*
 * Validates and persists printer settings entered on the settings screen and reports the outcome
 * back to a PrinterView. Single-key changes go through saveSetting, while the Bluetooth and
 * Ethernet forms each hand a whole group of values to their own use case. All three write paths
 * end the same way: on success they reload AppSettings and then call refreshSettings, and on error
 * they call onUpdateFailed. Ethernet input is checked locally before anything is dispatched.
 * Printing a sample receipt reports either success or a connection failure, and hides loading in
 * both cases.
 */
package app.printer2

import android.graphics.Bitmap
import android.util.Patterns
import app.base.BasePresenter
import app.base.ErrorResponse
import app.connection.ConnectionType
import app.util3.AppLog
import app.util3.AppSettings
import com.velberio.minishop.MyApp
import com.velberio.minishop.phone.commons.WeakRefPresenter
import settings.UpdateSettingUseCase

class PrinterSettingsPresenter(
    view: PrinterView?,
    private val updateSettingsUseCase: UpdateSettingUseCase,
    private val updateEthernetPrinterUseCase: UpdateEthernetPrinterSettingsUseCase,
    private val updateBluetoothPrinterUseCase: UpdateBluetoothPrinterSettingsUseCase,
    private val printExampleReceiptUseCase: PrintBitmapUseCase,
) : WeakRefPresenter<PrinterView>(view) {

    /**
     * Shared path for writing one key/value pair; the callback reloads AppSettings before
     * refreshing the view so the screen reads the value just stored rather than an older loaded
     * one.
     */
    private fun saveSetting(settingKey: String, settingValue: String) {
        dispatch(
            updateSettingsUseCase,
            UpdateSettingUseCase.RequestValues(settingKey, settingValue),
            object : BasePresenter.Callback<UpdateSettingUseCase.ResponseValue> {
                override fun onSuccess(response: UpdateSettingUseCase.ResponseValue) {
                    AppSettings.loadSettings(MyApp.context)
                    view.refreshSettings()
                }

                override fun onError(responseError: ErrorResponse?) {
                    view.onUpdateFailed()
                    responseError?.throwable?.let { AppLog.debug(it) }
                }
            }
        )
    }

    private fun isValidIpAddress(ipAddress: String): Boolean {
        return Patterns.IP_ADDRESS.matcher(ipAddress.trim()).matches()
    }

    private fun isValidPort(port: String): Boolean {
        // toInt throws on empty or non-numeric text such as "80a", which the catch turns into
        // false; "70000" parses but is out of range.
        return try {
            val portNum = port.toInt()
            // Accepts 1 to 65535 inclusive; 0 and negatives fail.
            portNum in 1..65535
        } catch (ex: Exception) {
            false
        }
    }

    fun printExampleReceipt(bitmap: Bitmap) {
        view.showContent()
        dispatch(
            printExampleReceiptUseCase,
            PrintBitmapUseCase.RequestValues(bitmap),
            object : BasePresenter.Callback<PrintBitmapUseCase.ResponseValue> {
                override fun onSuccess(response: PrintBitmapUseCase.ResponseValue) {
                    view.onPrintSuccess()
                    view.hideLoading()
                }

                // Any print error is reported as a connection failure; loading is hidden on both
                // outcomes.
                override fun onError(responseError: ErrorResponse?) {
                    view.onConnectFailed()
                    view.hideLoading()
                }
            }
        )
    }

    fun saveBluetoothMacAddress(address: String) {
        // Writes the same key that the Bluetooth use case also writes as part of its group.
        saveSetting("BLUETOOTH_MAC_ADDRESS", address)
    }

    fun saveBluetoothPrinterSettings(
        bluetoothMacAddress: String,
        paperSize: String,
        charPerLine: String,
        isSupportAutoCut: Boolean,
        isSupportPrintLabel: Boolean,
        dotPerLine: Int
    ) {
        dispatch(
            updateBluetoothPrinterUseCase,
            UpdateBluetoothPrinterSettingsUseCase.BluetoothPrinterRequestValues(
                bluetoothMacAddress,
                paperSize,
                charPerLine,
                isSupportAutoCut,
                isSupportPrintLabel,
                dotPerLine
            ),
            object : BasePresenter.Callback<UpdateBluetoothPrinterSettingsUseCase.BluetoothPrinterResponseValues> {
                override fun onSuccess(response: UpdateBluetoothPrinterSettingsUseCase.BluetoothPrinterResponseValues) {
                    AppSettings.loadSettings(MyApp.context)
                    view.refreshSettings()
                }

                override fun onError(responseError: ErrorResponse?) {
                    view.onUpdateFailed()
                    responseError?.throwable?.let { AppLog.debug(it) }
                }
            }
        )
    }

    fun saveConnectionType(connectionType: ConnectionType) {
        // Stores the enum constant's name, so renaming a ConnectionType constant changes the
        // stored text.
        saveSetting("PRINTER_CONNECTION_TYPE", connectionType.name)
    }

    fun savePrinterEnabled(isEnable: Boolean) {
        // Stored as the text "true" or "false".
        saveSetting("PRINTER_IS_ENABLE", isEnable.toString())
    }

    fun saveEthernetPrinterSettings(
        ipAddress: String,
        port: String,
        paperSize: String,
        charPerLine: String,
        isSupportAutoCut: Boolean,
        isSupportPrintLabel: Boolean,
        dotPerLine: Int
    ) {
        // Port is checked before the IP address, so when both are invalid only onInvalidPort is
        // shown; paper size, characters per line and the other values pass through unchecked.
        if (!isValidPort(port.trim())) {
            view.onInvalidPort()
            return
        }

        if (!isValidIpAddress(ipAddress)) {
            view.onInvalidIpAddress()
            return
        }

        dispatch(
            updateEthernetPrinterUseCase,
            UpdateEthernetPrinterSettingsUseCase.EthernetPrinterRequestValues(
                ipAddress.trim(),
                port.trim(),
                paperSize,
                charPerLine,
                isSupportAutoCut,
                isSupportPrintLabel,
                dotPerLine
            ),
            object : BasePresenter.Callback<UpdateEthernetPrinterSettingsUseCase.EthernetPrinterResponseValues> {
                override fun onSuccess(response: UpdateEthernetPrinterSettingsUseCase.EthernetPrinterResponseValues) {
                    AppSettings.loadSettings(MyApp.context)
                    view.refreshSettings()
                }

                override fun onError(responseError: ErrorResponse?) {
                    view.onUpdateFailed()
                    responseError?.throwable?.let { AppLog.debug(it) }
                }
            }
        )
    }
}
