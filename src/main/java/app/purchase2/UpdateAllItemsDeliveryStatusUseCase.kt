package app.purchase2

import app.base.BasePresenter
import app.dao.PoItemTempDao

/** Sets the delivery status of every item of a sale draft (poitem_temp). */
class UpdateAllItemsDeliveryStatusUseCase(private val poItemTempDao: PoItemTempDao) :
        BasePresenter<UpdateAllItemsDeliveryStatusUseCase.RequestValues, UpdateAllItemsDeliveryStatusUseCase.ResponseValue>() {
    class RequestValues(val poId: Long, val deliverStatus: Int) : RequestParams

    class ResponseValue(val updatedItems: Int) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        notifySuccess(ResponseValue(poItemTempDao.updateDeliveryStatusForAllItems(requestValues!!.poId, requestValues.deliverStatus)))
    }
}
