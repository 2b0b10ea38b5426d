package app.purchase2

import app.base.BasePresenter
import app.dao.PoItemTempDao
import com.velberio.minishop.domain.dbobjects.POItemTempObject

/** Sets one draft item's (poitem_temp) delivery status. */
class UpdateItemDeliveryStatusUseCase(private val poItemTempDao: PoItemTempDao) :
        BasePresenter<UpdateItemDeliveryStatusUseCase.RequestValues, UpdateItemDeliveryStatusUseCase.ResponseValue>() {
    class RequestValues(val poItemTempId: Long, val deliverStatus: Int) : RequestParams

    class ResponseValue(val item: POItemTempObject) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        if (poItemTempDao.updateField(requestValues!!.poItemTempId, POItemTempObject.DELIVER_STATUS_COLUMN_NAME, requestValues.deliverStatus) == 0) {
            return notifyNoData()
        }
        notifySuccess(ResponseValue(poItemTempDao.getById(requestValues.poItemTempId)))
    }
}
