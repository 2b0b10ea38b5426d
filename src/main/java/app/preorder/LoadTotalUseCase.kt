package app.preorder

import app.base.BasePresenter
import app.dao.PreOrderItemDao
import app.dao.ProductDao
import app.dao.ReqItemDao
import app.dao.ReqItemTempDao
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.domain.viewmodels.POHoldingListViewModel

/**
 * The pre-ordered items totalled per product, beside the product's stock and backlog, what draft
 * requisitions already order and what vendors are delivering. The estimate to order is what the held
 * orders and the backlog need beyond the stock and all that is coming. Written from its caller
 * (HoldingListPresenterImpl); the filters are carried but not applied.
 */
class LoadTotalUseCase(
    private val preOrderItemDao: PreOrderItemDao,
    private val productDao: ProductDao,
    private val reqItemTempDao: ReqItemTempDao,
    private val reqItemDao: ReqItemDao
) : BasePresenter<LoadTotalUseCase.Request, LoadTotalUseCase.Response>() {

    class Request(val filters: List<MultiChoiceViewModel>?) : RequestParams
    class Response(val items: MutableList<POHoldingListViewModel>) : ResultData

    override fun runRequest(request: Request?) {
        val ordering = reqItemTempDao.getSumOfOrderingByProduct()
        val delivering = reqItemDao.getSumOfQuantityForDeliveringProduct()
        val items = preOrderItemDao.getAll(true).groupBy { it.prodId }.map { (prodId, held) ->
            val product = productDao.getById(prodId)
            POHoldingListViewModel(prodId, held[0].prodName ?: "", held[0].unitName ?: "",
                quantityInStore = product?.Quantity ?: 0.0,
                backlog = product?.Ordered ?: 0.0,
                totalQuantityOrderedToVendor = ordering[prodId] ?: 0.0,
                totalQuantityVendorIsDelivering = delivering[prodId] ?: 0.0,
                totalQuantityInPOHoldingList = held.sumOf { it.quantity }).apply {
                estimateOrderToVendor = totalQuantityInPOHoldingList + backlog - quantityInStore -
                        totalQuantityOrderedToVendor - totalQuantityVendorIsDelivering
            }
        }
        notifySuccess(Response(items.toMutableList()))
    }
}
