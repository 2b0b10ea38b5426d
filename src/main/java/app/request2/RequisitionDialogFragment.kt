/*
 * Dialog that offers actions on one requisition: close it, hand it to a listener for emailing,
 * share or open it as a generated PDF, or print it as a thermal receipt. The requisition, its
 * items, vendor and creator live in four fields. They are filled either by the presenter's
 * showRequisitionInfo after onCreate starts a load by id, or by the public setters. Every action
 * reads those fields at click time, so a click before the load finishes sees nulls. onDismiss
 * clears the fields and the listener, so data must be loaded or set again before the dialog is
 * shown again.
 */
package app.request2

import com.velberio.minishop.MyApp
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.content.FileProvider
import app.dao.factory.RequisitionDaoFactory
import app.dao.factory.ReqItemDaoFactory
import app.dao.factory.UserDaoFactory
import app.dao.factory.VendorContactDaoFactory
import app.dao.factory.VendorDaoFactory
import app.dao.factory.VendorEmailDaoFactory
import app.dialog.BaseDialogFragment
import app.printer.BaseConnection
import app.printer.PrinterUtils
import app.print.PrintBytesUseCase
import app.receipt2.ThermalReceiptBuilder
import app.request.VendorEmailsUseCase
import app.resources2.ViewIds
import app.util3.AppSettings
import app.util3.AppUtils
import app.util3.ImageUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.domain.dbobjects.UserObject
import com.velberio.minishop.domain.dbobjects.VendorObject
import pdf.render.RequisitionPdfGenerator
import java.io.File

/**
 * Implements RequisitionView so the presenter can deliver the loaded data, or a load error, back
 * to this dialog.
 */
class RequisitionDialogFragment : BaseDialogFragment(), RequisitionView {


    /**
     * Read from the arguments in onCreate; it is -1 when the bundle exists but lacks the key.
     */
    private var requisitionId: Long? = null
    private var req: ReqObject? = null
    private var vendor: VendorObject? = null
    private var items: List<ReqItemObject>? = null
    private var createdBy: UserObject? = null
    /**
     * Receives only the email action; cleared in onDismiss.
     */
    private var listener: OnSendRequisitionListener? = null
    private var presenter: RequisitionPresenter


    /**
     * Runs at construction, before any host is attached, so the DAOs are built from MyApp.context
     * rather than the fragment's context. It also means the presenter already exists when onCreate
     * calls loadRequisition.
     */
    init {
        val reqDao = RequisitionDaoFactory.get(MyApp.context)
        val reqItemDao = ReqItemDaoFactory.create(MyApp.context)
        val vendorDao = VendorDaoFactory.create(MyApp.context)
        val userDao = UserDaoFactory.create(MyApp.context)

        val getReqInfoUseCase = GetReqDetailsUseCase(
            reqDao,
            reqItemDao,
            vendorDao,
            userDao
        )

        val convertPdfBytesUsCase = PrintBytesUseCase()
        val vendorDao2 = VendorDaoFactory.create(MyApp.context)
        val vendorContactDao = VendorContactDaoFactory.create(MyApp.context)
        val vendorEmailDao = VendorEmailDaoFactory.create(MyApp.context)
        val emailsOfVendorUseCase =
            VendorEmailsUseCase(vendorDao2, vendorContactDao, vendorEmailDao)



        presenter = RequisitionPresenter(
            this,
            getReqInfoUseCase,
            convertPdfBytesUsCase,
            emailsOfVendorUseCase,
        )
    }

    /**
     * Prints the current data as a receipt image. The receipt view is laid out, measured, drawn to
     * a bitmap, scaled to the printer's line width, converted to bytes and handed to the
     * presenter. If no printer connection can be made, a toast is shown and nothing is rendered.
     */
    private fun printRequisition() {
        val printer = PrinterUtils.createPrinter()
        if (printer == null) {
            Toast.makeText(context, R.string.cannot_connect_to_printer, Toast.LENGTH_LONG).show()
            return
        }
        // The local shadows the property so the null check smart-casts; with no host context, no
        // receipt view is built.
        val context = context
        val receipt = if (context != null) ThermalReceiptBuilder.createReceiptView(
            context,
            req,
            items,
            createdBy
        ) else null
        val dimension = ImageUtils.measureView(receipt)
        val bitmap = ImageUtils.captureView(receipt, dimension.width, dimension.height)
        if (bitmap != null) {
            // Scaling to printerDotsPerLine makes the image exactly as wide as one printed line.
            val resizedBitmap = ImageUtils.scaleToWidth(bitmap, (AppSettings.printerDotsPerLine))
            // From here on only resizedBitmap is used, because the captured bitmap is recycled.
            bitmap.recycle()


            //save bitmap to location
            PrinterUtils.saveDebugBitmapAs(resizedBitmap, "SM_Requisition_")

            //print
            val bytes = BaseConnection.bitmapToBytes(resizedBitmap)
            presenter.sendToPrinter(printer, bytes)
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * The listener gets the fields as they are, possibly null. It is called before dismiss()
     * because onDismiss nulls both the data and the listener.
     */
    private fun onSendEmailClick(view: View?) {
        requireView().findViewById<Button>(ViewIds.btnReviewPdf).setEnabled(false)
        listener?.onSendRequisition(req, items, vendor, createdBy)
        dismiss()
    }

    private fun onSendAppClick(view: View?) {
        requireView().findViewById<Button>(ViewIds.btnReviewPdf).setEnabled(false)
        // Copying the properties into locals lets Kotlin smart-cast them after the null check
        // below.
        val context = context
        val req = req
        val items = items
        val vendor = vendor
        val createdBy = createdBy
        // If the data hasn't loaded and wasn't set through the setters, a message is shown instead.
        if (req == null || items == null || vendor == null || createdBy == null) showLoadError()
        else if (context != null) shareRequisitionPdf(context, req, items, vendor, createdBy)
        dismiss()
    }

    private fun onReviewPdfClick(view: View?) {
        requireView().findViewById<Button>(ViewIds.btnReviewPdf).setEnabled(false)
        openRequisitionPdf()
        dismiss()
    }

    private fun onPrintClick(view: View?) {
        printRequisition()
    }


    /**
     * Generates the PDF, wraps the file in a content URI and offers it to any app through an
     * ACTION_SEND chooser with a subject and body text. If the generated file does not exist,
     * nothing is shown.
     */
    private fun shareRequisitionPdf(
        context: Context,
        reqObject: ReqObject,
        items: List<ReqItemObject>,
        vendor: VendorObject,
        userObject: UserObject
    ) {
        val generator = RequisitionPdfGenerator.instance
        val filePath = generator.generatePdf(context, reqObject, items, vendor, userObject)
        val emailIntent = Intent(Intent.ACTION_SEND)
        val pdfFile = File(filePath)
        if (pdfFile.exists()) {
            emailIntent.setType("application/pdf")
            val pdfUri =
                FileProvider.getUriForFile(context, "com.velberio.minishop.provider", pdfFile)

            emailIntent.putExtra(Intent.EXTRA_STREAM, pdfUri)
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT, context.getString(R.string.sharing_requisition_subject)
            )
            emailIntent.putExtra(
                Intent.EXTRA_TEXT, context.getString(R.string.sharing_requisition_extra_text)
            )

            // Fragment.startActivity needs the fragment to be attached, which holds here because
            // onSendAppClick calls dismiss() only after this method returns.
            startActivity(
                Intent.createChooser(
                    emailIntent,
                    context.getString(R.string.select_application_to_send_req)
                )
            )
        }
    }

    /**
     * Opens the generated PDF in an external viewer. A viewer is checked for first so the
     * ACTION_VIEW intent has a target; without one, only a toast is shown. If any of the four data
     * fields is null, the load error is shown instead.
     */
    private fun openRequisitionPdf() {
        if (AppUtils.hasPdfViewer(context)) {
            val generator = RequisitionPdfGenerator.instance
            val context1 = requireContext() // must be within lifecycle
            val req = req
            val items = items
            val vendor = vendor
            val createdBy = createdBy
            if (req == null || items == null || vendor == null || createdBy == null) {
                showLoadError()
                return
            }
            val filePath = generator.generatePdf(
                context1, req, items, vendor, createdBy
            )
            val pdfIntent = Intent(Intent.ACTION_VIEW)
            val pdfFile = File(filePath)
            val pdfUri =
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.velberio.minishop" + ".provider", pdfFile
                )
            pdfIntent.setDataAndType(pdfUri, "application/pdf")
            // Grants the viewer read access to this content URI; without the grant the viewer
            // cannot open the file. setFlags replaces any flags set earlier on the intent.
            pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val context = context
            // If the fragment has been detached by this point, the viewer is not started and
            // nothing is reported.
            if (context != null) context.startActivity(pdfIntent)
        } else {
            Toast.makeText(
                context, R.string.cannot_find_application_to_open_pdf_file, Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Called by the presenter after a successful load; it overwrites anything the setters stored
     * earlier.
     */
    override fun showRequisitionInfo(
        req: ReqObject,
        items: List<ReqItemObject>,
        vendorObject: VendorObject,
        createdBy: UserObject
    ) {
        this.req = req
        this.items = items
        this.vendor = vendorObject
        this.createdBy = createdBy
    }

    /**
     * Implemented by the host that actually sends the requisition by email. Any of the four
     * arguments may be null if the data never arrived.
     */
    interface OnSendRequisitionListener {
        fun onSendRequisition(
            req: ReqObject?,
            items: List<ReqItemObject>?,
            vendor: VendorObject?,
            createdBy: UserObject?,
        )
    }

    /**
     * The setters let a caller supply data without a load; a later successful load replaces these
     * values.
     */
    fun setItems(items: List<ReqItemObject>?) {
        this.items = items
    }

    fun setListener(listener: OnSendRequisitionListener?) {
        this.listener = listener
    }

    fun setReq(req: ReqObject?) {
        this.req = req
    }

    fun setCreatedBy(createdBy: UserObject?) {
        this.createdBy = createdBy
    }

    fun setVendor(vendor: VendorObject?) {
        this.vendor = vendor
    }

    override fun showLoadError() {
        Toast.makeText(context, R.string.load_req_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * A load starts only when arguments exist, which newInstance always ensures. The result
     * arrives later through showRequisitionInfo or showLoadError.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = getArguments()
        if (args != null) {
            requisitionId = args.getLong(ARG_REQUISITION_ID, -1)
            presenter.loadRequisition(requisitionId!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_submit_req_success, container, false)
    }

    /**
     * Because everything is cleared here, a reused instance has no data until it is set or loaded
     * again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        req = null
        createdBy = null
        listener = null
        vendor = null
        items = null
    }

    /**
     * Each button gets a plain click listener. Every handler except print closes the dialog after
     * acting.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.requireView().findViewById<Button>(ViewIds.btnClose)
            .setOnClickListener { v: View? ->
                onCloseClick(
                    v
                )
            }
        this.requireView().findViewById<Button>(ViewIds.btnSendViaEmail).setOnClickListener { v: View? ->
            onSendEmailClick(
                v
            )
        }
        this.requireView().findViewById<Button>(ViewIds.btnSendViaApp).setOnClickListener { v: View? ->
            onSendAppClick(
                v
            )
        }
        this.requireView().findViewById<Button>(ViewIds.btnReviewPdf).setOnClickListener { v: View? ->
            onReviewPdfClick(
                v
            )
        }
        this.requireView().findViewById<Button>(ViewIds.btnPrint).setOnClickListener { v: View? ->
            onPrintClick(
                v
            )
        }
    }

    /**
     * newInstance keeps the id in the argument bundle, which survives fragment recreation, rather
     * than in a field.
     */
    companion object RequisitionDialogFactory {

        const val ARG_REQUISITION_ID: String = "ARG_REQUISITION_ID"

        @JvmStatic
        fun newInstance(reqId: Long): RequisitionDialogFragment {
            val fragment = RequisitionDialogFragment()
            val args = Bundle()
            args.putLong(ARG_REQUISITION_ID, reqId)
            fragment.setArguments(args)
            return fragment
        }
    }

    // The rest of BaseView, handled as the app's fragments handle it.
    override fun onResult(error: app.base.ErrorResponse?) = app.base.ErrorHandler.handleResult(this, error)

    override fun showErrorType(errorType: app.util3.ApiErrorCode?) = app.base.ErrorHandler.handleErrorType(this, errorType)

    override fun onThrowable(t: Throwable?) = app.base.ErrorHandler.handleThrowable(this, t)

    override fun showError(titleResId: Int, messageResId: Int) =
        app.dialog2.AlertMessageDialog(requireContext(), titleResId, messageResId).show()

    override fun showInfo(message: String?) =
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    override fun showContent() {}

    override fun hideLoading() {}
}
