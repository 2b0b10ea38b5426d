/*
 * Full-screen dialog offering thermal print, cloud print and share for a just-saved order held in
 * a PoSaveResult. Thermal print goes through the presenter: the card is disabled, and the
 * presenter shows the progress overlay with showContent and runs the print use case. It then calls
 * onPrintSuccess or onPrintError and after that hideLoading; both outcome callbacks re-enable the
 * card. Cloud print and share both build a receipt PDF path with AppUtils, and share sends it with
 * an ACTION_SEND intent that may be addressed to the customer. Error text in tvErrorMsg reports
 * printer setup problems and print failures.
 */
package app.printing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import android.widget.TextView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.base.ErrorHandler
import app.base.ErrorResponse
import app.connection.ConnectionType
import app.dialog2.AlertMessageDialog
import app.resources2.ViewIds
import app.util3.ApiErrorCode
import app.util3.AppLog
import app.util3.AppSettings
import app.util3.AppUtils
import app.util3.StringUtils
import com.velberio.minishop.R
import app.order2.PoSaveResult
import java.io.File

class PrintReceiptDialog
(
    private val submitPoResult: PoSaveResult,
) : DialogFragment(), PrintReceiptView
{
    private val presenter: PrintReceiptPresenter = PrintReceiptPresenterImpl(this)

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its order and closes itself in onCreate.
    constructor() : this(PoSaveResult())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private fun setupCloseButton() {
        requireView().findViewById<Button>(ViewIds.closeButton).setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun setupCloudPrintButton() {
        requireView().findViewById<CardView>(ViewIds.cloudPrintCard).setOnClickListener { onCloudPrintClicked(it) }
    }

    // Failures from building the path or printing are only logged. A detached fragment with no
    // context skips printing.
    private fun onCloudPrintClicked(view: View)
    {
        try {
            val filepath = AppUtils.receiptPdfPath(context, submitPoResult)
            context?.let { PdfPrinter.printPdf(it, filepath) }
        }
        catch (ex: Exception)
        {
            AppLog.error(ex)
        }
    }

    private fun setupShareButton() {
        requireView().findViewById<CardView>(ViewIds.shareReceiptCardView).setOnClickListener { onShareClicked(it) }
    }

    private fun onShareClicked(view: View)
    {
        // Unlike cloud print, this handler has no try/catch; a PDF that could not be made (the
        // error is logged) shares nothing.
        val pdfFilePath = AppUtils.receiptPdfPath(context, submitPoResult) ?: return

        val fileWithinMyDir = File(pdfFilePath)
        val intent = Intent(Intent.ACTION_SEND)
        // This uses the same provider authority as PoReceiptDialog. getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        val fileUri: Uri? = context?.let { FileProvider.getUriForFile(it, "com.velberio.minishop.provider", fileWithinMyDir) }
        intent.setDataAndType(fileUri,"application/pdf")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)

        // The order's POId fills the first format argument and the company name the second.
        val emailSubject = String.format(requireContext().getString(R.string.send_invoice_email_subject),
            submitPoResult.po.POId.toString(), AppSettings.companyName)
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        // getEmailBody returns an empty string, so the body text is empty.
        intent.putExtra(
            Intent.EXTRA_TEXT, getEmailBody()
        )
        val email = submitPoResult.customer.Email
        // The customer address is added only when it is non-blank and StringUtils.isValidEmail
        // accepts it. An empty or whitespace-only address leaves EXTRA_EMAIL unset.
        if (!email.isBlank() && StringUtils.isValidEmail(submitPoResult.customer.Email))
        {
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(submitPoResult.customer.Email))
        }
        intent.putExtra(Intent.EXTRA_TEXT, getEmailBody())

        // Checking for a handler first means that, when no app can take the intent, the user gets
        // a toast and no launch is attempted.
        if (intent.resolveActivity(requireContext().packageManager) == null) {
            Toast.makeText(context, R.string.cannot_find_compatible_application, Toast.LENGTH_SHORT).show()
        }

        else {
            requireContext().startActivity(intent)
        }

    }

    private fun setupThermalPrintButton() {
        requireView().findViewById<CardView>(ViewIds.thermalPrintCard).setOnClickListener { onThermalPrintClicked(it) }
    }

    private fun onThermalPrintClicked(view: View)
    {
        // A disabled printer, or any connection type other than Ethernet or Bluetooth, shows the
        // same not-configured message and starts no print.
        if (AppSettings.printerEnabled)
        {
            when(AppSettings.printerConnectionType)
            {
                ConnectionType.ETHERNET, ConnectionType.BLUETOOTH ->
                {
                    // Disabling the card blocks repeat taps while a print runs. Only
                    // onPrintSuccess and onPrintError turn it back on.
                    requireView().findViewById<CardView>(ViewIds.thermalPrintCard).isEnabled = false
                    presenter.printReceipt(submitPoResult)
                }
                else -> {
                    // With no context the message falls back to an empty string, but the view is
                    // still made visible.
                    requireView().findViewById<TextView>(ViewIds.tvErrorMsg).text = context?.getText(R.string.not_config_printer) ?: ""
                    requireView().findViewById<TextView>(ViewIds.tvErrorMsg).visibility = View.VISIBLE
                }
            }
        }
        else
        {
            requireView().findViewById<TextView>(ViewIds.tvErrorMsg).text = context?.getText(R.string.not_config_printer) ?: ""
            requireView().findViewById<TextView>(ViewIds.tvErrorMsg).visibility = View.VISIBLE
        }
    }

    private fun getEmailBody() : String {
        return ""
    }

    // Shows the generic error text and re-enables the thermal card so the user can try again.
    override fun onPrintError() {
        requireView().findViewById<TextView>(ViewIds.tvErrorMsg).text = getString(R.string.error)
        requireView().findViewById<TextView>(ViewIds.tvErrorMsg).visibility = View.VISIBLE
        requireView().findViewById<CardView>(ViewIds.thermalPrintCard).isEnabled = true
    }

    // Hides the progress overlay. The presenter calls this after either print outcome.
    override fun hideLoading() {
        requireView().findViewById<RelativeLayout>(ViewIds.progressDialogOverlay).visibility = View.GONE
    }

    // Makes the progress overlay visible. The presenter calls this before dispatching the print,
    // so the overlay covers the dialog until hideLoading.
    override fun showContent() {
        requireView().findViewById<RelativeLayout>(ViewIds.progressDialogOverlay).visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_print_receipt, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup must run after onCreateView because each call uses requireView().
        setupCloseButton()
        setupThermalPrintButton()
        setupCloudPrintButton()
        setupShareButton()
    }

    // The rest of BaseView, handled as the app's fragments handle it.
    override fun onResult(error: ErrorResponse?) = ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: ApiErrorCode?) = ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = ErrorHandler.handleThrowable(this, t)

    override fun showError(titleResId: Int, messageResId: Int) =
        AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // Clears any earlier error text and re-enables the thermal card after a successful print.
    override fun onPrintSuccess() {
        requireView().findViewById<TextView>(ViewIds.tvErrorMsg).visibility = View.GONE
        requireView().findViewById<CardView>(ViewIds.thermalPrintCard).isEnabled = true
    }


}
