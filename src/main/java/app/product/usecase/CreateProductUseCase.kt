/*
 * Inserts one product through ProductDao. The success result carries the object returned by
 * insertWithResult, not the object that was passed in.
 */
package app.product.usecase

import app.base.BasePresenter
import app.dao.ProductDao
import com.velberio.minishop.domain.dbobjects.ProductObject

class CreateProductUseCase(private val productDAO: ProductDao) :
    BasePresenter<CreateProductUseCase.CreateProductRequest, CreateProductUseCase.CreateProductResponse>() {

    class CreateProductRequest(val productObject: ProductObject)  : RequestParams

    class CreateProductResponse(val productObject: ProductObject) : ResultData

    override fun runRequest(requestValues: CreateProductRequest?) {
        // The request must be non-null; the !! throws before anything is inserted.
        val productObj = productDAO.insertWithResult(requestValues!!.productObject)
        notifySuccess(CreateProductResponse(productObj))
    }
}
