/*
 * Permanently deletes one temporary requisition item, then reports the items still stored for the
 * given requisition through notifySuccess. A null request throws at the !! before anything is
 * deleted.
 */
package app.requisition.suggest

import app.base.BasePresenter
import app.dao.ReqItemTempDao

import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

class RemoveItemUseCase(private val reqItemTempDAO: ReqItemTempDao):
    BasePresenter<RemoveItemUseCase.RemoveItemRequest, RemoveItemUseCase.RemoveItemResponse>() {

    class RemoveItemRequest(
        val welsaTraId: Long,
        val reqItemTempId: Long
    ): BasePresenter.RequestParams

    class RemoveItemResponse(
        val items: List<ReqItemTempObject>
    ): BasePresenter.ResultData

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun runRequest(requestValues: RemoveItemRequest?) {
        // Deletion goes by item id alone. welsaTraId only selects which remaining items are
        // reloaded for the response.
        reqItemTempDAO.permanentDelete(requestValues!!.reqItemTempId)
        notifySuccess(RemoveItemResponse(reqItemTempDAO.getItems(requestValues.welsaTraId)))
    }

}
