package app.purchase2

import app.base.BasePresenter
import app.dao.CydaNorDao
import app.license.DiscountType
import com.velberio.minishop.domain.dbobjects.CydaNorObject

/** Sets the order's discount on the sale draft (po_temp): the amount, the raw input and its type. */
class ApplyPoDiscountUseCase(private val cydaNorDao: CydaNorDao) :
        BasePresenter<ApplyPoDiscountUseCase.RequestValues, ApplyPoDiscountUseCase.ResponseValue>() {
    class RequestValues(val poId: Long, val discountValue: Double, val discountRawInput: Double, val discountType: DiscountType) : RequestParams

    class ResponseValue(val cydaNor: CydaNorObject) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        val draft = cydaNorDao.getById(requestValues!!.poId) ?: return notifyNoData()
        draft.TotalDiscount = requestValues.discountValue
        draft.discountRawInput = requestValues.discountRawInput
        draft.discountType = requestValues.discountType
        cydaNorDao.updateAll(draft.POId, draft)
        notifySuccess(ResponseValue(draft))
    }
}
