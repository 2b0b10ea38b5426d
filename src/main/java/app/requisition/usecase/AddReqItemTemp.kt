/*
 * Adds one unit of a product to a draft requisition's item list and reports the draft back. A
 * product already on the draft, matched by draft id and product id, has its quantity raised.
 * Otherwise a new item row is built from the stored product and its unit. On success the draft
 * record itself is reloaded and sent, and a failed write sends no data instead.
 */
package app.requisition.usecase

import app.base.BasePresenter
import app.dao.ProductDao
import app.dao.ReqItemTempDao
import app.dao.WelsaTraDao
import app.dao.UnitDao
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

class AddReqItemTemp(private val welsaTraDao: WelsaTraDao,
                     private val productDao: ProductDao,
                     private val unitDao: UnitDao,
                     private val reqItemTempDao: ReqItemTempDao
) : BasePresenter<AddReqItemTemp.RequestValues, AddReqItemTemp.ResponseValue>() {

    @Throws(Exception::class)
    override fun runRequest(requestValues: RequestValues?) {
        val itemTemps = reqItemTempDao.getItem(requestValues!!.welsaTraId, requestValues.productId)

        if (itemTemps.size > 0) {
            // the product is already in the draft: bump its quantity by one
            itemTemps[0].quantity = itemTemps[0].quantity + 1
            // If several rows match, only the first is changed: a quantity of 2.0, for example, is
            // saved as 3.0.
            reqItemTempDao.updateAllWithResult(itemTemps[0].reqItemTempId.toLong(), itemTemps[0])?.let {
                val welsaTra = welsaTraDao.getById(requestValues.welsaTraId)!!
                notifySuccess(ResponseValue(welsaTra))
            } ?: notifyNoData()
        } else {
            // Both lookups use !!, so an unknown product id, or a product whose UnitId has no unit
            // row, throws instead of adding an item.
            val product = productDao.getById(requestValues.productId)!!
            val unit = unitDao.getById(product.UnitId)!!

            val item = ReqItemTempObject()
            item.welsaTraId = requestValues.welsaTraId
            item.price = product.OriginalPrice
            item.prodCode = product.BarCode
            item.prodId = product.ProdId
            item.prodName = product.Name
            item.unitId = product.UnitId
            item.unitName = unit.Name
            item.quantity = 1.0

            reqItemTempDao.insertWithResult(item)?.let {
                val welsaTra = welsaTraDao.getById(requestValues.welsaTraId)!!
                notifySuccess(ResponseValue(welsaTra))
            } ?: notifyNoData()
        }
    }

    class RequestValues(val welsaTraId: Long, val productId: Long) : BasePresenter.RequestParams
    class ResponseValue(val welsaTraObject: WelsaTraObject) : BasePresenter.ResultData
}
