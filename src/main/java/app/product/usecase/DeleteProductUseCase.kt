/*
 * Permanently deletes one product by its id through ProductDao. It then reports success with an
 * empty response that carries no data.
 */
package app.product.usecase

import app.base.BasePresenter
import app.dao.ProductDao

class DeleteProductUseCase(private val productDAO: ProductDao) :
    BasePresenter<DeleteProductUseCase.DeleteProductRequest, DeleteProductUseCase.DeleteProductResponse>() {

    class DeleteProductRequest(val prodId: Long) : RequestParams

    class DeleteProductResponse : ResultData

    override fun runRequest(requestValues: DeleteProductRequest?) {
        productDAO.permanentDelete(requestValues!!.prodId)
        notifySuccess(DeleteProductResponse())
    }
}
