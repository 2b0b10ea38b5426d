package app.preorder

import app.base.BasePresenter
import app.dao.PreOrderItemDao

/**
 * Takes a product off the pre-ordered items: every pre-order row of it is deleted. Written from
 * its caller (HoldingListPresenterImpl).
 */
class DeleteUseCase(private val preOrderItemDao: PreOrderItemDao) :
    BasePresenter<DeleteUseCase.Request, DeleteUseCase.Response>() {

    class Request(val prodId: Long) : RequestParams
    class Response : ResultData

    override fun runRequest(request: Request?) {
        preOrderItemDao.findByField("ProdId", request!!.prodId).forEach { preOrderItemDao.permanentDelete(it.itemId) }
        notifySuccess(Response())
    }
}
