/*
 * Builds a requisition receipt as an inflated view that has no parent. createReceiptView inflates
 * the thermal layout and then runs four binding steps in turn: store details from AppSettings, the
 * requisition header, one inflated row per item, and the date with the creator's name. Each step
 * looks up its own views in the same root. Because of this, a null requisition, item list or
 * creator only leaves the matching fields at their layout defaults. The caller decides where the
 * returned view is attached or rendered.
 */
package app.receipt2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.domain.dbobjects.UserObject
import app.printer.PrinterUtils
import app.util3.AppSettings
import app.util3.DateUtils
import app.util3.NumberFormatUtils
import java.util.Date

object ThermalReceiptBuilder {

    /**
     * Creates a view for the thermal receipt
     */
    fun createReceiptView(
        context: Context,
        req: ReqObject?,
        items: List<ReqItemObject>?,
        createdBy: UserObject?
    ): View {
        val inflater = LayoutInflater.from(context)
        // Passing a null parent with attachToRoot false returns the layout root itself, detached.
        // Without a parent, the root's XML layout params are not applied.
        val reqRootView = inflater.inflate(
            R.layout.requisition_thermal_paper_layout,
            null,
            false
        )

        bindStoreInfo(context, reqRootView)
        bindRequisitionHeader(reqRootView, req)
        bindItems(items, reqRootView, inflater)
        bindDateAndEmployee(context, reqRootView, req, createdBy)

        return reqRootView
    }

    private fun bindStoreInfo(context: Context, rootView: View) {
        rootView.findViewById<TextView>(R.id.storeName).text =
            AppSettings.companyName
        rootView.findViewById<TextView>(R.id.storeAddress).text =
            AppSettings.companyAddress
        rootView.findViewById<TextView>(R.id.tvPhone).text =
            AppSettings.companyPhone

        // Load logo if enabled
        val imageView = rootView.findViewById<ImageView>(R.id.storeIcon)
        // The logo shows only when the setting is on and loadStoreLogo returns a bitmap. In both
        // other cases it is set to GONE, so it takes no space.
        if (AppSettings.receiptPrintStoreLogo) {
            val bm = PrinterUtils.loadStoreLogo(context)
            if (bm != null) {
                imageView.visibility = View.VISIBLE
                imageView.setImageBitmap(bm)
            } else {
                imageView.visibility = View.GONE
            }
        } else {
            imageView.visibility = View.GONE
        }
    }

    private fun bindRequisitionHeader(reqRootView: View, req: ReqObject?) {
        if (req != null) {
            reqRootView.findViewById<TextView>(R.id.tvReqId).text = req.Id.toString()
        }
        if (req != null) {
            reqRootView.findViewById<TextView>(R.id.tvVendorName).text = req.VendorName
        }

        // A null req also gives a null note, so the note field is hidden. An empty note is hidden
        // the same way, but a note made only of spaces still shows.
        val note = req?.Note
        if (note == null || note.isEmpty()) {
            reqRootView.findViewById<TextView>(R.id.tvNote).visibility = View.GONE
        } else {
            reqRootView.findViewById<TextView>(R.id.tvNote).text = note
        }
    }

    private fun bindItems(
        reqItems: List<ReqItemObject>?,
        reqRootView: View,
        inflater: LayoutInflater
    ) {
        // A null list adds no rows, and an empty list adds none either.
        if (reqItems != null) {
            val itemsContainer = reqRootView.findViewById<LinearLayout>(R.id.llItems)
            for (item in reqItems) {
                // Inflating against the container with attachToRoot false gives the row the
                // container's layout params. addView below then attaches the rows in list order.
                val itemView = inflater.inflate(
                    R.layout.requisition_thermal_paper_item_layout,
                    itemsContainer,
                    false
                )

                itemView.findViewById<TextView>(R.id.tvItemName).text = item.productName
                itemView.findViewById<TextView>(R.id.tvItemQuantity).text =
                    NumberFormatUtils.formatNumber(item.Quantity)
                itemView.findViewById<TextView>(R.id.tvItemUnit).text = item.unitName
                itemView.findViewById<TextView>(R.id.tvItemNote).text = item.Note

                itemsContainer.addView(itemView)
            }
        }
    }

    private fun bindDateAndEmployee(
        context: Context,
        reqRootView: View,
        req: ReqObject?,
        createdBy: UserObject?
    ) {
        if (req != null) {
            // The Date constructor takes createdDate as epoch milliseconds before DateUtils
            // formats it.
            reqRootView.findViewById<TextView>(R.id.tvDate).text =
                DateUtils.formatDateTime(context, Date(req.createdDate))
        }
        // With a null createdBy, the employee field keeps its layout text.
        if (createdBy != null) {
            reqRootView.findViewById<TextView>(R.id.tvEmployeeName).text = createdBy.FullName
        }
    }
}
