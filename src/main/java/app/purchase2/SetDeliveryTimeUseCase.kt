package app.purchase2

import app.base.BasePresenter
import app.dao.CydaNorDao
import com.velberio.minishop.domain.dbobjects.CydaNorObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Marks a sale draft as delivered later, at the given time: DeliveryDate (yyyyMMdd), DeliveryTime
 * (HHmm) and DeliveryDateTime (seconds), as the sale screen's customer tab keeps them.
 */
class SetDeliveryTimeUseCase(private val cydaNorDao: CydaNorDao) :
        BasePresenter<SetDeliveryTimeUseCase.RequestValues, SetDeliveryTimeUseCase.ResponseValue>() {
    class RequestValues(val poId: Long, val time: Date) : RequestParams

    class ResponseValue(val cydaNor: CydaNorObject) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        val draft = cydaNorDao.getById(requestValues!!.poId) ?: return notifyNoData()
        draft.IsDeliverLater = 1
        draft.DeliveryDate = SimpleDateFormat("yyyyMMdd").format(requestValues.time).toLong()
        draft.DeliveryTime = SimpleDateFormat("HHmm").format(requestValues.time).toInt()
        draft.DeliveryDateTime = requestValues.time.time / 1000L
        cydaNorDao.updateAll(draft.POId, draft)
        notifySuccess(ResponseValue(draft))
    }
}
