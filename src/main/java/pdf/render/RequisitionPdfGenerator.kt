package pdf.render

import android.content.Context
import app.receipt2.ThermalReceiptBuilder
import app.util3.AppSettings
import app.util3.AppUtils
import app.util3.ImageUtils
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.domain.dbobjects.UserObject
import com.velberio.minishop.domain.dbobjects.VendorObject
import java.io.File

/**
 * Writes a requisition as a PDF under AppSettings.requestDir (written from its caller,
 * RequisitionDialogFragment): the requisition's receipt view, drawn as the printer gets it.
 * Returns the file's path.
 */
class RequisitionPdfGenerator private constructor() {

    fun generatePdf(context: Context, req: ReqObject, items: List<ReqItemObject>, vendor: VendorObject, user: UserObject): String {
        val view = ThermalReceiptBuilder.createReceiptView(context, req, items, user)
        val size = ImageUtils.measureView(view)
        val bitmap = ImageUtils.captureView(view, size.width, size.height)
        File(AppSettings.requestDir).mkdirs()
        val path = AppSettings.requestDir + "/" + req.Id + ".pdf"
        AppUtils.savePdf(bitmap, path)
        return path
    }

    companion object {
        val instance = RequisitionPdfGenerator()
    }
}
