/*
 * Sends a PDF file to the system print service through a PdfDocumentAdapter, logging any exception
 * rather than throwing it.
 */
package app.printing

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import app.util3.AppLog

class PdfPrinter {
    companion object PdfPrinterHelper {

        fun printPdf(context: Context, pdfFilePath: String) {
            // The nullable cast yields null when no print service is returned, and the safe call
            // then skips printing without any message.
            val printManager: PrintManager? = context.getSystemService(Context.PRINT_SERVICE) as PrintManager?
            try {
                val printAdapter: PdfDocumentAdapter = PdfDocumentAdapter(context, pdfFilePath)
                printManager?.print("Document", printAdapter, PrintAttributes.Builder().build())
        
            } 
            catch (e: Exception) {
                AppLog.error(e)
            }
        }
    }
}
