/*
 * Full-screen dialog offering print and share actions for a receipt known only by its order id.
 * Both actions export a receipt PDF through AppUtils on each tap. Cloud print passes the file path
 * to PdfPrinter. Share wraps the file in a FileProvider content URI and sends it with an
 * ACTION_SEND intent. The thermal print card is hidden, and the buttons are wired in onViewCreated
 * because each setup call needs the inflated view.
 */
package app.printing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import android.widget.Toast
import app.base.ErrorHandler
import app.base.ErrorResponse
import app.dialog2.AlertMessageDialog
import app.resources2.ViewIds
import app.util3.ApiErrorCode
import app.util3.AppLog
import app.util3.AppSettings
import app.util3.AppUtils
import com.velberio.minishop.R
import java.io.File

class PoReceiptDialog(
    private val poId: Long,
) : DialogFragment(), PrintReceiptView {

    private val presenter: PrintReceiptPresenter = PrintReceiptPresenterImpl(this)

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its order id and closes itself in onCreate.
    constructor() : this(0)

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

    /**
     * Errors from exporting or printing are only logged, so the user sees no message. A fragment
     * with no context skips printing.
     */
    private fun onCloudPrintClicked(view: View)
    {
        try
        {
            val filepath = AppUtils.exportReceiptPdf(context, poId)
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
        // Sharing also exports on every tap. A PDF that could not be made (logged) shares nothing.
        val pdfFilePath = AppUtils.exportReceiptPdf(context, poId) ?: return

        val fileWithinMyDir = File(pdfFilePath)
        val intent = Intent(Intent.ACTION_SEND)
        // The authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        val fileUri: Uri? = context?.let { FileProvider.getUriForFile(it, "com.velberio.minishop.provider", fileWithinMyDir) }
        intent.setDataAndType(fileUri,"application/pdf")
        // Assigning flags replaces any others. The read grant lets the receiving app open the
        // content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)

        // The order id fills the first format argument and the company name the second, so for
        // order 42 the subject carries "42".
        val emailSubject = String.format(requireContext().getString(R.string.send_invoice_email_subject),
            poId.toString(), AppSettings.companyName)
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        context?.startActivity(intent)

    }

    /**
     * GONE also removes the card's space from the layout, so no thermal print can be started from
     * this dialog.
     */
    private fun hideThermalButton() {
        requireView().findViewById<CardView>(ViewIds.thermalPrintCard).visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_print_receipt, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This is done in onStart, once the dialog window exists. MATCH_PARENT on both axes makes
        // the dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each setup call uses requireView(), which throws until onCreateView has returned a view,
        // so the wiring belongs here.
        setupCloseButton()
        hideThermalButton()
        setupCloudPrintButton()
        setupShareButton()
    }

    override fun onPrintError() {
    }

    // The rest of BaseView, as PrintReceiptDialog handles it; this dialog has no progress overlay.
    override fun onResult(error: ErrorResponse?) = ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: ApiErrorCode?) = ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = ErrorHandler.handleThrowable(this, t)

    override fun showError(titleResId: Int, messageResId: Int) =
        AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showContent() {}

    override fun hideLoading() {}

    override fun onPrintSuccess() {
    }


}
