/*
 * Sets the Price field of one temporary requisition item, then returns the refreshed item list of
 * its welsaTra.
 */
package app.requisition.suggest

import app.base.BasePresenter
import app.dao.ReqItemTempDao
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

class UpdateReqItemPriceUseCase (private val reqItemTempDAO: ReqItemTempDao) :
        BasePresenter<UpdateReqItemPriceUseCase.RequestValues, UpdateReqItemPriceUseCase.ResponseValue>() {
    class RequestValues(val reqItemTempId: Long,val amount: Double) : RequestParams

    class ResponseValue(
            val items: List<ReqItemTempObject>
    ) : ResultData

    override fun runRequest(requestValues: RequestValues?) {
        // The item is loaded first to get its welsaTraId for the reload, and a missing id throws
        // NullPointerException through !! before anything is written.
        val reqItemTemp = reqItemTempDAO.getById(requestValues!!.reqItemTempId)!!
        reqItemTempDAO.updateField(
                reqItemTemp.reqItemTempId,
                "Price",
                requestValues.amount
        )
        // Returns every item of the same welsaTra so the caller gets the refreshed list after the
        // price change.
        val items = reqItemTempDAO.getItems(reqItemTemp.welsaTraId)
        notifySuccess(ResponseValue(items))
    }
}
