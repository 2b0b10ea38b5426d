package app.pricing

import app.base.BasePresenter
import app.dao.ProductDao
import com.velberio.minishop.domain.dbobjects.ProductObject

/**
 * Sets a product's sale price (written from its caller, ui.productprice.SalePricePresenter).
 * No product row updated: no data.
 */
class UpdateSalePriceUseCase(private val productDao: ProductDao) :
    BasePresenter<UpdateSalePriceUseCase.UpdateSalePriceRequest, UpdateSalePriceUseCase.UpdateSalePriceResponse>() {

    override fun runRequest(request: UpdateSalePriceRequest?) {
        val product = productDao.updateSalePrice(request!!.productId, request.newSalePrice)
        if (product == null) notifyNoData() else notifySuccess(UpdateSalePriceResponse(product))
    }

    class UpdateSalePriceRequest(val productId: Long, val newSalePrice: Double) : BasePresenter.RequestParams
    class UpdateSalePriceResponse(val product: ProductObject) : BasePresenter.ResultData
}
