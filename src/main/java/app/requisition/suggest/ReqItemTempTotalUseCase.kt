/*
 * Loads the temporary requisition items of one welsaTra and adds up their net line amounts, then
 * returns the items and that total through notifySuccess.
 */
package app.requisition.suggest

import app.base.BasePresenter
import app.dao.ReqItemTempDao
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

class ReqItemTempTotalUseCase (private val reqItemTempDAO: ReqItemTempDao) : BasePresenter<ReqItemTempTotalUseCase.RequestValues,ReqItemTempTotalUseCase.ResponseValue>(){
    class RequestValues(val welsaTraId: Long) : RequestParams
    class ResponseValue(
            val items: List<ReqItemTempObject>,
            private val total: Double
    ) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        val items = reqItemTempDAO.getItems(requestValues!!.welsaTraId)
        var total = 0.0
        for (item in items){
            // The discount is taken off the unit price before multiplying, so price 10,
            // discountValue 2 and quantity 3 give 24.
            val lineTotal = (item.price - item.discountValue) * item.quantity
            total += lineTotal
        }
        notifySuccess(ResponseValue(items, total))
    }
}
