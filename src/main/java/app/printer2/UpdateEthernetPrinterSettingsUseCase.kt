/*
 * Persists Ethernet printer settings as seven SettingsDao updates, covering the IP address, the
 * port, and the same paper and print-option keys the Bluetooth path writes. It reports success
 * only when the affected row counts add up to at least seven.
 */
package app.printer2

import app.base.BasePresenter
import app.dao.SettingsDao

class UpdateEthernetPrinterSettingsUseCase(
    private val settingsDao: SettingsDao
) : BasePresenter<UpdateEthernetPrinterSettingsUseCase.EthernetPrinterRequestValues, UpdateEthernetPrinterSettingsUseCase.EthernetPrinterResponseValues>() {
    override fun runRequest(requestValues: EthernetPrinterRequestValues?) {
        // ipAddress and port arrive already trimmed and validated by the presenter and are stored
        // as given; a null request fails at the !!.
        val rowsAffected = settingsDao.UpdateValue(
            "PRINTER_IP_ADDRESS",
            requestValues!!.ipAddress
        ) +
                settingsDao.UpdateValue(
                    "PRINTER_PORT",
                    requestValues.port
                ) +
                settingsDao.UpdateValue(
                    "RECEIPT_PAPER_SIZE",
                    requestValues.paperSize
                ) +
                settingsDao.UpdateValue(
                    "PRINTER_CHARACTER_PER_LINE",
                    requestValues.charPerLine
                ) +
                settingsDao.UpdateValue(
                    "PRINTER_SUPPORT_AUTO_CUTTER",
                    requestValues.supportAutoCut
                ) +
                settingsDao.UpdateValue(
                    "PRINTER_SUPPORT_PRINT_LABEL",
                    requestValues.supportPrintLabel
                ) +
                settingsDao.UpdateValue(
                    "PRINTER_DOT_PER_LINE",
                    requestValues.dotPerLine
                )
        // One row per key gives 7; if, say, PRINTER_PORT has no row, the sum is 6 and notifyNoData
        // is called even though the other updates still ran.
        if (rowsAffected >= 7) {
            // Success
            notifySuccess(EthernetPrinterResponseValues())
        } else {
            // Failures
            notifyNoData()
        }
    }

    class EthernetPrinterRequestValues(
        val ipAddress: String,
        val port: String,
        val paperSize: String,
        val charPerLine: String,
        val supportAutoCut: Boolean,
        val supportPrintLabel: Boolean,
        val dotPerLine: Int,
    ) : BasePresenter.RequestParams

    class EthernetPrinterResponseValues : BasePresenter.ResultData
}
