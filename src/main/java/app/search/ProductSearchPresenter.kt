/*
 * Runs a product search for ProductSearchView by dispatching ProductSearchUseCase with the keyword
 * and passing the found products to the view on success. Every view call is null-safe, so
 * callbacks that arrive after the view is gone do nothing.
 */
package app.search

import app.base.BasePresenter
import app.base.ErrorResponse
import com.velberio.minishop.phone.commons.WeakRefPresenter

class ProductSearchPresenter(view: ProductSearchView) : WeakRefPresenter<ProductSearchView>(
    view), SearchPresenter {

    private val useCase = ProductSearchUseCase()

    override fun searchProducts(keyword: String) {
        view?.showContent()
        dispatch(useCase, ProductSearchUseCase.SearchRequest(keyword),
            object : BasePresenter.Callback<ProductSearchUseCase.SearchResponse> {
                override fun onError(responseError: ErrorResponse) {
                    view?.hideLoading()
                }

                override fun onSuccess(response: ProductSearchUseCase.SearchResponse?) {
                    view?.hideLoading()
                    // A null response or list leaves the view's current list as it was.
                    response?.products?.let {
                        view?.showProducts(it)
                    }
                }

            })
    }
}
