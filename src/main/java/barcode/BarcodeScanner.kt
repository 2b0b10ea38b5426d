package barcode

import app.base.BasePresenter
import app.dao.ProductUnitDao
import com.velberio.minishop.domain.dbobjects.ProductUnitObject

/**
 * Loads the active products (view v_prod_unit) that the requisition draft screen lists and
 * scans against. Written from its callers (UseCaseFactory.createBarcodeScanner, ValneViaPresenter).
 */
class BarcodeScanner(private val productUnitDao: ProductUnitDao) :
    BasePresenter<BarcodeScanner.RequestValues, BarcodeScanner.ResponseValues>() {

    override fun runRequest(requestValues: RequestValues?) {
        notifySuccess(ResponseValues(productUnitDao.getAll(true)))
    }

    class RequestValues : BasePresenter.RequestParams
    class ResponseValues(val products: ArrayList<ProductUnitObject>) : BasePresenter.ResultData
}
