package app.purchase2

import app.base.BasePresenter
import app.dao.CydaNorDao
import app.pos.temp.PurchaseItemsFragment
import com.velberio.minishop.dao.localdb.ViewPOItemTempDAO
import com.velberio.minishop.domain.viewmodels.purchase.DeliveryCheckingFragmentViewModel

/** Loads a sale draft's delivery: its items, note, address, time, and whether every item is delivered. */
class DeliveryCheckingUseCase(private val cydaNorDao: CydaNorDao, private val itemsDao: ViewPOItemTempDAO) :
        BasePresenter<DeliveryCheckingUseCase.RequestValues, DeliveryCheckingUseCase.ResponseValue>() {
    class RequestValues(val poId: Long) : RequestParams

    class ResponseValue(val model: DeliveryCheckingFragmentViewModel) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        val draft = cydaNorDao.getById(requestValues!!.poId) ?: return notifyNoData()
        val model = DeliveryCheckingFragmentViewModel()
        model.cydaNor = draft
        model.items = itemsDao.findActiveObjectsByField("POId", draft.POId)
        model.note = draft.deliveryNote
        model.address = draft.DeliverAddress
        model.deliverTimeStamp = draft.DeliveryDateTime
        model.isDeliveredAll = model.items.isNotEmpty() && model.items.all { it.DeliverStatus == PurchaseItemsFragment.DELIVERED }
        notifySuccess(ResponseValue(model))
    }
}
