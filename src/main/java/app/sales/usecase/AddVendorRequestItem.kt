/*
 * Adds a quantity of a product to a vendor's pending request, and creates that request when the
 * vendor has none. runRequest reads the vendor's requests, the product and the product's unit.
 * With a request, it takes the first one and either adds to the item already holding the product
 * or inserts a new item. Without one, it builds a request from the AppSettings company details and
 * the vendor's name, inserts it, and attaches the new item to the id it gets back. Success carries
 * the request that was used or created.
 */
package app.sales.usecase

import com.velberio.minishop.MyApp
import app.base.BasePresenter
import app.dao.factory.ReqItemTempDaoFactory
import app.dao.factory.ProductRepository
import app.dao.factory.WelsaTraDaoFactory
import app.dao.factory.UnitDaoFactory
import app.dao.factory.VendorDaoFactory
import app.util3.AppSettings
import com.velberio.minishop.domain.dbobjects.ProductObject
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import com.velberio.minishop.domain.dbobjects.UnitObject
import com.velberio.minishop.domain.dbobjects.VendorObject

class AddVendorRequestItem :
    BasePresenter<AddVendorRequestItem.RequestValues, AddVendorRequestItem.ResponseValue>() {
    /**
     * Linear search that returns the first item whose prodId equals prodId, or null; an item with
     * a null prodId never matches.
     */
    private fun findItemByProductId(welsatraItems: List<ReqItemTempObject>, prodId: Long): ReqItemTempObject? {
        welsatraItems.forEach {
            if (it.prodId != null && it.prodId==prodId)
                return it
        }
        return  null
    }

    override fun runRequest(requestValues: RequestValues?) {
        val welsaTraDao = WelsaTraDaoFactory.getInstance()
        val vendorDao = VendorDaoFactory.create(MyApp.context)
        val reqItemDao = ReqItemTempDaoFactory.getInstance()

        // requestValues must be non-null, and the product must exist, because the casts below
        // throw otherwise.
        val reqTemps = welsaTraDao.getByVendorId(requestValues!!.vendorId)
        val productObject = ProductRepository.getInstance().getById(requestValues.prodId) as ProductObject
        // The unit cast is to a non-null type, so a product whose unit cannot be found throws
        // here.
        val unit = UnitDaoFactory.create(MyApp.context).getById(productObject.UnitId) as UnitObject
        // Reuse the vendor's existing request if there is one, otherwise create a new request
        if (reqTemps != null && reqTemps.isNotEmpty()) {
            // When the vendor has several requests, only the first one returned is used.
            val welsaTraObject = reqTemps[0]

            val items = reqItemDao.getItem(welsaTraObject.welsaTraId, requestValues.prodId)

            // getItem is already queried by request and product; this search keeps only an item
            // whose prodId equals the requested one.
            var existItem: ReqItemTempObject?= findItemByProductId(items,requestValues.prodId)

            if (existItem == null) {
                val reqItemObject = ReqItemTempObject()
                reqItemObject.prodId = requestValues.prodId
                // The quantity is stored as given, with no fallback for zero or negative values.
                reqItemObject.quantity = requestValues.quantity
                reqItemObject.price = productObject.OriginalPrice
                reqItemObject.prodName = productObject.Name
                // prodCode takes the product's BarCode here, whereas AddRequestItem uses
                // SerialNum.
                reqItemObject.prodCode = productObject.BarCode
                reqItemObject.welsaTraId = welsaTraObject.welsaTraId
                reqItemObject.unitName = unit.Name
                reqItemDao.insert(reqItemObject)
            } else {

                // Only the Quantity column is written back. For example, 4 already requested plus
                // 3 gives 7.
                existItem.quantity += requestValues.quantity
                reqItemDao.updateField(
                    existItem.reqItemTempId.toLong(),
                    "Quantity",
                    existItem.quantity
                )
            }

            notifySuccess(
                ResponseValue(
                    welsaTraObject
                )
            )
        }
        else{
            val welsaTraObject = WelsaTraObject()
            // The vendor must exist; the cast throws if the lookup does not return a VendorObject.
            val vendorObj = vendorDao.getById(requestValues.vendorId) as VendorObject
            // Shipping and contact fields come from the company's own settings, not from the
            // vendor.
            welsaTraObject.shipToPhoneNumber = AppSettings.companyPhone
            welsaTraObject.shipToReceiverName = AppSettings.companyName
            welsaTraObject.shipToAddress = AppSettings.companyAddress
            welsaTraObject.contactEmail = AppSettings.companyEmail
            welsaTraObject.vendorId = requestValues.vendorId
            welsaTraObject.vendorName = vendorObj.Name
            // The request is inserted first because the item needs the welsaTraId returned here.
            val newWelsaTra = welsaTraDao.insertWithResult(welsaTraObject)
            val reqItemObject = ReqItemTempObject()
            reqItemObject.prodId = requestValues.prodId
            reqItemObject.quantity = requestValues.quantity
            reqItemObject.price = productObject.OriginalPrice
            reqItemObject.welsaTraId = newWelsaTra.welsaTraId
            reqItemObject.prodName = productObject.Name
            reqItemObject.prodCode = productObject.BarCode
            reqItemObject.unitName = unit.Name
            reqItemDao.insert(reqItemObject)

            notifySuccess(
                ResponseValue(
                    newWelsaTra
                )
            )
        }
    }

    class RequestValues(val vendorId: Long, val prodId: Long, val quantity: Double) : RequestParams
    class ResponseValue(val welsaTraObject: WelsaTraObject) : ResultData
}
