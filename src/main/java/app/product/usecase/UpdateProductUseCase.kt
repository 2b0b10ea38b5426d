/*
 * Updates a product and, when a unit name is given, first resolves that name to a unit id. An
 * existing unit is reused; otherwise a new unit is inserted. A null unitName leaves the product's
 * UnitId as sent. The response carries the object returned by updateAllWithResult.
 */
package app.product.usecase

import com.velberio.minishop.MyApp
import app.base.BasePresenter
import app.dao.ProductDao
import app.dao.factory.UnitDaoFactory
import app.license.RecordStatus
import com.velberio.minishop.domain.dbobjects.ProductObject
import com.velberio.minishop.domain.dbobjects.UnitObject

class UpdateProductUseCase(private val productDAO: ProductDao) :
    BasePresenter<UpdateProductUseCase.UpdateProductRequest, UpdateProductUseCase.UpdateProductResponse>() {

    class UpdateProductRequest(val prodId: Long,
                               val productObject: ProductObject,
                               val unitName: String?) : RequestParams

    class UpdateProductResponse(val productObject: ProductObject) : ResultData

    override fun runRequest(requestValues: UpdateProductRequest?) {
        // save unit
        if(requestValues!!.unitName != null) {
            val unitDao = UnitDaoFactory.create(MyApp.context!!)
            val listUnits = unitDao.findUnitByName(requestValues.unitName)
            // When several units share the name, the first match is used. A null list from
            // findUnitByName throws at the !!.
            if(listUnits!!.size > 0) {
                requestValues.productObject.UnitId = listUnits[0]!!.UnitId
            } else {
                val unitObject = UnitObject()
                unitObject.Name = requestValues.unitName
                unitObject.status = RecordStatus.NEW
                // The id returned by insert becomes the product's UnitId, so the update below
                // links the new unit.
                val id = unitDao.insert(unitObject)
                requestValues.productObject!!.UnitId = id
            }
        }

        val productObj = productDAO.updateAllWithResult(requestValues.prodId, requestValues.productObject)
        notifySuccess(UpdateProductResponse(productObj))
    }
}
