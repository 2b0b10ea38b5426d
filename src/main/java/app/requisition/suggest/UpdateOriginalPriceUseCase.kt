/*
 * Changes the original price of the product behind one temporary requisition item and returns the
 * updated product.
 */
package app.requisition.suggest

import app.base.BasePresenter
import app.dao.ProductDao
import app.dao.ReqItemTempDao
import com.velberio.minishop.domain.dbobjects.ProductObject

class UpdateOriginalPriceUseCase (private val reqItemTempDAO: ReqItemTempDao, private val productDAO: ProductDao) :
        BasePresenter<UpdateOriginalPriceUseCase.RequestValues, UpdateOriginalPriceUseCase.ResponseValue>() {
    /**
     * Both values default to zero and can only be set through the constructor.
     */
    class RequestValues(reqItemTempId: Long = 0, newPrice: Double = 0.0) : RequestParams {
        var reqItemTempId: Long = reqItemTempId
            private set
        var newPrice = newPrice
            private set
    }

    class ResponseValue(
            private val product: ProductObject
    ) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        // Both lookups are forced with !!, so a missing reqItemTemp or a null result from
        // updateOriginalPrice throws NullPointerException and no response is sent.
        val reqItemTemp = reqItemTempDAO.getById(requestValues!!.reqItemTempId)!!
        val prodId = reqItemTemp.prodId
        val product = productDAO.updateOriginalPrice(prodId, requestValues.newPrice)!!
        notifySuccess(ResponseValue(product))
    }
}
