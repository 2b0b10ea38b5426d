/*
 * Links a sale price screen to two use cases. loadSalePrices fetches the suggestion list and
 * passes it to the view's showSalePrices. updateSalePrice dispatches the new price with
 * SalePriceUpdateCallback, whose handlers do nothing.
 */
package ui.productprice

import app.base.BasePresenter
import app.base.ErrorResponse
import app.pricing.UpdateSalePriceUseCase
import com.velberio.minishop.phone.commons.WeakRefPresenter

class SalePricePresenter(
    view: SalePriceView?,
    private val updateSalePriceUseCase: UpdateSalePriceUseCase,
    private var getSalePriceUseCase: GetProductSalePriceUseCase
) : WeakRefPresenter<SalePriceView>(view), SalePricePresenterContract {

    override fun loadSalePrices(productId: Long) {
        dispatch(
            getSalePriceUseCase,
            GetProductSalePriceUseCase.GetSalePriceRequest(productId = productId),
            object : BasePresenter.Callback<GetProductSalePriceUseCase.GetSalePriceResponse?> {
                override fun onError(responseError: ErrorResponse?) {
                    TODO("Not yet implemented")
                }

                override fun onSuccess(response: GetProductSalePriceUseCase.GetSalePriceResponse?) {
                    // A null response is ignored, so the view keeps whatever list it showed
                    // before.
                    if (response == null) return
                    val salePrices = response.salePrices ?: return
                    view.showSalePrices(salePrices)
                }
            })
    }

    override fun updateSalePrice(productId: Long, newSalePrice: Double) {
        dispatch(
            updateSalePriceUseCase,
            UpdateSalePriceUseCase.UpdateSalePriceRequest(productId, newSalePrice),
            SalePriceUpdateCallback()
        )
    }

    /**
     * Both handlers are empty, so the view gets no feedback after an update.
     */
    class SalePriceUpdateCallback : BasePresenter.Callback<UpdateSalePriceUseCase.UpdateSalePriceResponse?> {
        override fun onSuccess(response: UpdateSalePriceUseCase.UpdateSalePriceResponse?) {
        }

        override fun onError(responseError: ErrorResponse?) {
        }
    }
}
