package app.purchase2

import app.base.BasePresenter
import app.dao.CydaNorDao
import com.velberio.minishop.domain.dbobjects.CydaNorObject

/** Writes a sale draft's delivery note. */
class SetDeliveryNoteUseCase(private val cydaNorDao: CydaNorDao) :
        BasePresenter<SetDeliveryNoteUseCase.RequestValues, SetDeliveryNoteUseCase.ResponseValue>() {
    class RequestValues(val poId: Long, val note: String) : RequestParams

    class ResponseValue(val cydaNor: CydaNorObject) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        val draft = cydaNorDao.getById(requestValues!!.poId) ?: return notifyNoData()
        draft.deliveryNote = requestValues.note
        cydaNorDao.updateAll(draft.POId, draft)
        notifySuccess(ResponseValue(draft))
    }
}
