/*
 * Adds a product to a requisition's temporary items, keyed by welsaTraId. runRequest builds a new
 * item from the product and its unit and consumes the order amount against the product's first
 * pre-order. It then either inserts the item or adds its quantity onto the existing item for that
 * requisition and product. The saved item and the product go out through notifySuccess.
 */
package app.requisition.suggest

import app.base.BasePresenter
import app.dao.PreOrderItemDao
import app.dao.ProductDao
import app.dao.ReqItemTempDao
import app.dao.UnitDao

import com.velberio.minishop.domain.dbobjects.ProductObject
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

import java.util.UUID

class AddItemUseCase (
    private val reqItemDao:ReqItemTempDao,
    private val prodDao: ProductDao,
    private val unitDao: UnitDao,
    private val preOrderItemDAO: PreOrderItemDao
) : BasePresenter<AddItemUseCase.AddItemRequest, AddItemUseCase.AddItemResponse>() {

    class AddItemRequest(
        val welsaTraId: Long,
        val prodId: Long,
        val orderAmount: Double
    ): BasePresenter.RequestParams

    class AddItemResponse(
        val reqItemTempObject: ReqItemTempObject,
        val productObject: ProductObject
    ): BasePresenter.ResultData

    /**
     * Only the first pre-order found is touched: an amount at least its quantity deletes it,
     * otherwise its quantity drops by the amount (quantity 5, amount 2 leaves 3; amount 5 or 7
     * deletes it). Any exception is swallowed, so adding the item still goes ahead.
     */
    private fun reduceOrFulfillPreOrders(prodId: Long, orderAmount: Double) {
        try {
            val preOrders = preOrderItemDAO.findByField("ProdId", prodId)

            if (preOrders.size == 0) {
                return
            }

            val current = preOrders[0]!!

            if (orderAmount >= current.quantity) {
                preOrderItemDAO.permanentDelete(current.itemId)
            } else {
                val newQty = current.quantity - orderAmount
                preOrderItemDAO.updateField(current.itemId, "Quantity", newQty)
            }
        } catch (e: Exception) {
            // pre-order errors are ignored
        }
    }

    @Throws(Exception::class)
    override fun runRequest(requestValues: AddItemRequest?) {
        // A missing product throws here, before anything is written.
        val prod = prodDao.getById(requestValues!!.prodId)!!
        val reqItemObj = ReqItemTempObject().apply {
            welsaTraId = requestValues.welsaTraId
            prodName = prod.Name
            prodId = prod.ProdId
            prodCode = prod.SerialNum
            unitId = prod.UnitId
            price = prod.OriginalPrice
            // A zero or negative amount becomes 1, but the pre-order step below gets the raw
            // amount.
            quantity = if (requestValues.orderAmount <= 0) 1.0 else requestValues.orderAmount
            uuid = UUID.randomUUID().toString()
        }

        // If no unit is found, unitName keeps the object's default.
        val unit = unitDao.getById(prod.UnitId)

        if (unit != null) {
            reqItemObj.unitName = unit.Name
        }

        val previousItems = reqItemDao.getItem(requestValues.welsaTraId, requestValues.prodId)

        // This runs before the item is saved, so pre-orders are already changed if saving then
        // throws.
        reduceOrFulfillPreOrders(requestValues.prodId, requestValues.orderAmount);

        if (previousItems == null || previousItems.size == 0) {
            val newItemInsert = reqItemDao.insertWithResult(reqItemObj)
            notifySuccess(AddItemResponse(newItemInsert, prod))
        } else {
            val prevItem = previousItems[0]!!
            // Only the first matching item is merged, e.g. existing 2 plus new 3 gives 5; the new
            // object's uuid, price and names are not saved in this branch.
            prevItem.quantity += reqItemObj.quantity
            val updateResult = reqItemDao.updateAllWithResult(previousItems[0]!!.reqItemTempId.toLong(), previousItems[0])

            notifySuccess(AddItemResponse(updateResult as ReqItemTempObject, prod))
        }
    }
}
