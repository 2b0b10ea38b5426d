/*
 * Records a product unit on a requisition's temporary items. With no existing item for that
 * requisition and product, it inserts one built from the ProductUnitObject with the requested
 * quantity. Otherwise it raises the first existing item's quantity by one. It then reloads every
 * item for the requisition and reports them together with the inserted or updated item.
 */
package app.requisition.suggest

import app.base.BasePresenter
import app.dao.ReqItemTempDao

import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

class UpdateItemUseCase(private val reqItemTempDAO: ReqItemTempDao):
    BasePresenter<UpdateItemUseCase.UpdateItemRequest, UpdateItemUseCase.UpdateItemResponse>() {

    class UpdateItemRequest(
        val welsaTraId: Long,
        val quantity: Double,
        val productUnitObject: ProductUnitObject
    ): BasePresenter.RequestParams

    class UpdateItemResponse(
        val welsaTraId: Long,
        val items: List<ReqItemTempObject>,
        val addedItem: ReqItemTempObject
    ): BasePresenter.ResultData

    @Throws(Exception::class)
    override fun runRequest(requestValues: UpdateItemRequest?) {
      val tempItems = reqItemTempDAO.getItem(requestValues!!.welsaTraId, requestValues.productUnitObject.ProdId)

      var tempItemObj: ReqItemTempObject

      // A null result from getItem throws here rather than counting as empty.
      if (tempItems!!.size <= 0) {
        tempItemObj = ReqItemTempObject()
        tempItemObj.welsaTraId = requestValues.welsaTraId
        tempItemObj.price = requestValues.productUnitObject.OriginalPrice
        // The code comes from BarCode here, whereas AddItemUseCase takes the product's SerialNum.
        tempItemObj.prodCode = requestValues.productUnitObject.BarCode
        tempItemObj.prodId = requestValues.productUnitObject.ProdId
        tempItemObj.prodName = requestValues.productUnitObject.Name
        tempItemObj.unitId = requestValues.productUnitObject.UnitId
        tempItemObj.unitName = requestValues.productUnitObject.UnitName
        tempItemObj.quantity = requestValues.quantity

        tempItemObj = reqItemTempDAO.insertWithResult(tempItemObj)
      } else {
        // The existing item grows by exactly 1 whatever quantity was requested; e.g. 4 becomes 5
        // even for a request of 3.
        tempItems[0]!!.quantity += 1;
        reqItemTempDAO.updateAll(tempItems[0]!!.reqItemTempId.toLong(), tempItems[0]!!)

        // Unlike the insert branch, this is the in-memory object, not a value returned by the DAO.
        tempItemObj = tempItems[0]
      }

      // The list is read after the insert or update has been written.
      val items = reqItemTempDAO.getItems(requestValues.welsaTraId)

      notifySuccess(UpdateItemResponse(requestValues.welsaTraId, items, tempItemObj))
    }

}
