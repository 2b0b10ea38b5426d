/*
 * Builds the list of sale price suggestions for one product. It takes the stored prices for that
 * product and puts a synthetic entry in front of them, with Id 0 and the product's current
 * SalePrice. The list is then delivered through notifySuccess.
 */
package ui.productprice

import app.base.BasePresenter
import app.dao.ProductDao
import app.dao.ProductSalePriceDao
import com.velberio.minishop.domain.dbobjects.ProductSalePrices

class GetProductSalePriceUseCase(
    private val productSalePricesDao: ProductSalePriceDao,
    private val productDao: ProductDao
) : BasePresenter<GetProductSalePriceUseCase.GetSalePriceRequest?, GetProductSalePriceUseCase.GetSalePriceResponse?>() {

    override fun runRequest(request: GetSalePriceRequest?) {
        // Both the request and the product it names must exist; a null request or a missing
        // product throws at the !! checks.
        val filteredPrices = productSalePricesDao.findByProductId(request!!.productId);
        val mutablePrices = filteredPrices.toMutableList()
        val product = productDao.getById(request.productId)
        val salePrices = ProductSalePrices()
        salePrices.Id = 0
        salePrices.SuggestionPrice = product!!.SalePrice
        // Index 0 keeps the product's own price first; for example, two stored prices produce a
        // list of three entries.
        mutablePrices.add(0, salePrices) // add to the beginning

        notifySuccess(GetSalePriceResponse(mutablePrices))
    }

    class GetSalePriceRequest(val productId: Long) : BasePresenter.RequestParams
    class GetSalePriceResponse(val salePrices: List<ProductSalePrices>) : BasePresenter.ResultData
}
