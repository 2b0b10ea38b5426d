package app.printer2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import app.connection.ConnectionType
import app.dao.factory.SettingsDaoFactory
import app.printer3.PaperSize
import app.resources2.ViewIds
import app.util3.AppSettings
import app.util3.ImageUtils
import com.velberio.minishop.DeviceListActivity
import com.velberio.minishop.R
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import settings.UpdateSettingUseCase

/**
 * Printer tab (tab 1) of the settings screen: printing on or off, Ethernet or Bluetooth, the
 * printer's address, paper size, characters and dots per line, cutter and label support, and an
 * example receipt. Written from its callers (newInstance) and the presenter and view made for it.
 */
class SettingPrinterFragment : PhoneBaseFragment(), PrinterView {
    private val presenter = SettingsDaoFactory.getDefaultSettingsDao().let {
        PrinterSettingsPresenter(
            this, UpdateSettingUseCase(it), UpdateEthernetPrinterSettingsUseCase(it),
            UpdateBluetoothPrinterSettingsUseCase(it), PrintBitmapUseCase()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_setting_printer, container, false)

    /** The views are filled from AppSettings before the listeners are set, so filling saves nothing. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshSettings()
        view.findViewById<Switch>(ViewIds.swEnablePrinter).setOnCheckedChangeListener { _, isChecked ->
            presenter.savePrinterEnabled(isChecked)
        }
        view.findViewById<Spinner>(ViewIds.spnConnectionType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    val type = if (position == 0) ConnectionType.ETHERNET else ConnectionType.BLUETOOTH
                    // Saved on a change only: refreshSettings selects the stored type again.
                    if (type != AppSettings.printerConnectionType) presenter.saveConnectionType(type)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        view.findViewById<Button>(ViewIds.btnSelectBlueToothDevice).setOnClickListener {
            startActivityForResult(Intent(requireContext(), DeviceListActivity::class.java), REQUEST_DEVICE)
        }
        view.findViewById<Button>(ViewIds.btnSave).setOnClickListener { save() }
        view.findViewById<Button>(ViewIds.btnPrint).setOnClickListener { presenter.printExampleReceipt(exampleReceipt()) }
    }

    private fun save() {
        val v = requireView()
        // Position 0 is 80 mm, as AppSettings reads "80MM".
        val paperSize = if (v.findViewById<Spinner>(ViewIds.spnReceiptPaperSizeSpinner).selectedItemPosition == 0) "80MM" else "58MM"
        val charPerLine = v.findViewById<Spinner>(ViewIds.spnCharacterPerLineSpinner).selectedItem.toString()
        val autoCut = v.findViewById<Switch>(ViewIds.swAutoCutPaper).isChecked
        val label = v.findViewById<Switch>(ViewIds.swSupportPrintLabel).isChecked
        val dots = v.findViewById<EditText>(ViewIds.edtThermalPrinterDotPerLine).text.toString().toIntOrNull()
            ?: AppSettings.printerDotsPerLine
        if (v.findViewById<Spinner>(ViewIds.spnConnectionType).selectedItemPosition == 0) {
            presenter.saveEthernetPrinterSettings(
                v.findViewById<EditText>(ViewIds.edtIpAddress).text.toString(),
                v.findViewById<EditText>(ViewIds.edtPrinterPort).text.toString(),
                paperSize, charPerLine, autoCut, label, dots
            )
        } else {
            presenter.saveBluetoothPrinterSettings(AppSettings.bluetoothMacAddress, paperSize, charPerLine, autoCut, label, dots)
        }
    }

    /** The store's name and the receipt footer, as wide as the printer's dots per line. */
    private fun exampleReceipt(): Bitmap {
        val receipt = TextView(requireContext())
        receipt.setBackgroundColor(Color.WHITE)
        receipt.setTextColor(Color.BLACK)
        receipt.text = getString(R.string.settings_example_receipt, AppSettings.companyName, AppSettings.receiptFooterMessage)
        val width = AppSettings.printerDotsPerLine
        receipt.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        return ImageUtils.captureView(receipt, width, receipt.measuredHeight)
    }

    @Deprecated("DeviceListActivity answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val address = data?.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS)
        if (requestCode == REQUEST_DEVICE && resultCode == Activity.RESULT_OK && address != null) {
            presenter.saveBluetoothMacAddress(address)
        }
    }

    override fun refreshSettings() {
        val v = view ?: return
        val enabled = AppSettings.printerEnabled
        val bluetooth = AppSettings.printerConnectionType == ConnectionType.BLUETOOTH
        v.findViewById<Switch>(ViewIds.swEnablePrinter).isChecked = enabled
        v.findViewById<View>(ViewIds.thermalPrintCard).visibility = if (enabled) View.VISIBLE else View.GONE
        v.findViewById<Spinner>(ViewIds.spnConnectionType).setSelection(if (bluetooth) 1 else 0)
        v.findViewById<View>(ViewIds.rowIPAddress).visibility = if (bluetooth) View.GONE else View.VISIBLE
        v.findViewById<Button>(ViewIds.btnSelectBlueToothDevice).visibility = if (bluetooth) View.VISIBLE else View.GONE
        v.findViewById<Button>(ViewIds.btnSelectBlueToothDevice).text =
            AppSettings.bluetoothMacAddress.ifEmpty { getString(R.string.settings_select_bluetooth_device) }
        v.findViewById<EditText>(ViewIds.edtIpAddress).setText(AppSettings.printerIpAddress)
        v.findViewById<EditText>(ViewIds.edtPrinterPort).setText(AppSettings.printerPort.toString())
        v.findViewById<Spinner>(ViewIds.spnReceiptPaperSizeSpinner)
            .setSelection(if (AppSettings.paperSize == PaperSize.PAPER_SIZE_80_MM) 0 else 1)
        val chars = resources.getStringArray(R.array.arr_printer_setting_character_per_line)
            .indexOf(AppSettings.printerCharsPerLine.toString())
        v.findViewById<Spinner>(ViewIds.spnCharacterPerLineSpinner).setSelection(maxOf(chars, 0))
        v.findViewById<EditText>(ViewIds.edtThermalPrinterDotPerLine).setText(AppSettings.printerDotsPerLine.toString())
        v.findViewById<Switch>(ViewIds.swAutoCutPaper).isChecked = AppSettings.printerSupportsAutoCutter
        v.findViewById<Switch>(ViewIds.swSupportPrintLabel).isChecked = AppSettings.printerSupportsLabel
    }

    override fun onUpdateFailed() {
        Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onInvalidPort() {
        requireView().findViewById<EditText>(ViewIds.edtPrinterPort).error = getString(R.string.settings_invalid_port)
    }

    override fun onInvalidIpAddress() {
        requireView().findViewById<EditText>(ViewIds.edtIpAddress).error = getString(R.string.settings_invalid_ip_address)
    }

    override fun onPrintSuccess() {
        Toast.makeText(context, R.string.settings_example_printed, Toast.LENGTH_SHORT).show()
    }

    override fun onConnectFailed() {
        Toast.makeText(context, R.string.cannot_connect_to_printer, Toast.LENGTH_SHORT).show()
    }

    override fun getScreenClass(): String = "SettingPrinterFragment"

    companion object {
        private const val REQUEST_DEVICE = 1000

        @JvmStatic
        fun newInstance() = SettingPrinterFragment()
    }
}
