package app.preorder

import android.content.Context
import app.base.BasePresenter
import app.db.DatabaseHelper
import app.license.RecordStatus

/**
 * Refills the pre-ordered items from the items of the orders on hold (active po_temp drafts), so
 * the holding list shows what those orders still hold. Written from its caller
 * (HoldingListPresenterImpl, the holding list's sync button).
 */
class SyncUseCase(private val context: Context) : BasePresenter<SyncUseCase.Request, SyncUseCase.Response>() {

    class Request : RequestParams
    class Response : ResultData

    override fun runRequest(request: Request?) {
        val db = DatabaseHelper(context).writableDatabase
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM pre_order_items")
            db.execSQL("INSERT INTO pre_order_items (POId, ProdId, ProdName, UnitId, UnitName, SalePrice, OriginalPrice,"
                    + " Quantity, DeliverStatus, Discount, Tax, SerialNum, Descr)"
                    + " SELECT I.POId, I.ProdId, P.Name, P.UnitId, U.Name, I.SalePrice, I.OriginalPrice, I.Quantity,"
                    + " I.DeliverStatus, I.Discount, I.Tax, I.SerialNum, I.Descr FROM poitem_temp I"
                    + " JOIN po_temp T ON T.POId = I.POId LEFT JOIN prod P ON P.ProdId = I.ProdId"
                    + " LEFT JOIN unit U ON U.UnitId = P.UnitId WHERE T.Status = ? AND I.Status = ?",
                arrayOf(RecordStatus.ACTIVE, RecordStatus.ACTIVE))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        notifySuccess(Response())
    }
}
