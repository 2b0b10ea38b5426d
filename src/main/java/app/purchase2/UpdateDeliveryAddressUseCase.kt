package app.purchase2

import app.base.BasePresenter
import app.dao.CydaNorDao
import com.velberio.minishop.domain.dbobjects.CydaNorObject

/** Writes where a sale draft is shipped to: the receiver's name, phone and address. */
class UpdateDeliveryAddressUseCase(private val cydaNorDao: CydaNorDao) :
        BasePresenter<UpdateDeliveryAddressUseCase.RequestValues, UpdateDeliveryAddressUseCase.ResponseValue>() {
    class RequestValues(val poId: Long, val name: String, val phone: String, val address: String) : RequestParams

    class ResponseValue(val cydaNor: CydaNorObject) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        val draft = cydaNorDao.getById(requestValues!!.poId) ?: return notifyNoData()
        draft.deliverName = requestValues.name
        draft.DeliverPhone = requestValues.phone
        draft.DeliverAddress = requestValues.address
        cydaNorDao.updateAll(draft.POId, draft)
        notifySuccess(ResponseValue(draft))
    }
}
