/*
 * Adds a product to the temporary item list of one request (welsaTraId), merging it into an
 * existing row for the same product when there is one. runRequest fills a new ReqItemTempObject
 * from the product and its unit, then either adds its quantity to the first matching temp row or
 * inserts the new row. Both branches report success with the caller's own ProductReportRow.
 */
package app.sales.usecase

import com.velberio.minishop.MyApp
import report.ProductReportRow
import app.base.BasePresenter
import app.dao.factory.ReqItemTempDaoFactory
import app.dao.factory.ProductRepository
import app.dao.factory.UnitDaoFactory
import com.velberio.minishop.domain.dbobjects.ProductObject
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject
import com.velberio.minishop.domain.dbobjects.UnitObject
import java.util.UUID

class AddRequestItem :
    BasePresenter<AddRequestItem.RequestValues, AddRequestItem.ResponseValue>() {
    override fun runRequest(requestValues: RequestValues?) {
        // A null requestValues, or a lookup that does not return a ProductObject, throws here.
        val productObj = ProductRepository.getInstance().getById(requestValues!!.item.prodId) as ProductObject
        var reqItemObj = ReqItemTempObject()
        reqItemObj.welsaTraId = requestValues.welsaTraId
        reqItemObj.prodName = productObj.Name
        reqItemObj.prodId = productObj.ProdId
        reqItemObj.prodCode = productObj.SerialNum
        reqItemObj.unitId = productObj.UnitId
        // The unit lookup result is nullable, so unitName stays null when no unit matches.
        val unit = UnitDaoFactory.create(MyApp.context).getById(reqItemObj.unitId) as UnitObject?
        reqItemObj.unitName = unit?.Name
        reqItemObj.price = productObj.OriginalPrice
        reqItemObj.quantity = requestValues.item.quantity
        // Non-positive quantities fall back to 1
        reqItemObj.quantity = if(requestValues.item.quantity<=0) 1.0 else  requestValues.item.quantity
        reqItemObj.uuid = UUID.randomUUID().toString()
        val reqItemDao = ReqItemTempDaoFactory.getInstance()
        val reqItems = reqItemDao.getItem(requestValues.welsaTraId, requestValues.item.prodId)
        // Only the first matching row is updated, and only the new quantity is carried over; the
        // rest of the new object, including its uuid, is discarded. For example, 3 already in the
        // row plus 2 gives 5.
        if (reqItems.size > 0) {
            var item = reqItems[0] as ReqItemTempObject
            item.quantity = item.quantity + reqItemObj.quantity
            reqItemDao.updateAllWithResult(item.reqItemTempId.toLong(), item)
            notifySuccess(
                ResponseValue(
                    requestValues.item
                )
            )
        }
        else {
            reqItemDao.insert(reqItemObj)
            notifySuccess(
                ResponseValue(
                    requestValues.item
                )
            )
        }
    }

    class RequestValues(val welsaTraId: Long, val item: ProductReportRow) : RequestParams
    class ResponseValue(val item: ProductReportRow) : ResultData
}
