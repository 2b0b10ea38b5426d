package vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorDaoFactory
import app.dao.factory.VendorEmailDaoFactory
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorEmailObject
import com.velberio.minishop.domain.dbobjects.VendorObject

/**
 * Reads a vendor and its e-mail addresses; an unknown id is an error.
 */
class LoadVendorByIdUseCase : BasePresenter<LoadVendorByIdUseCase.LoadVendorByIdRequest, LoadVendorByIdUseCase.LoadVendorByIdResponse>() {
    override fun runRequest(request: LoadVendorByIdRequest?) {
        val vendorId = request!!.vendorId!!
        val vendor = VendorDaoFactory.create(MyApp.context).getById(vendorId)
        if (vendor == null) {
            notifyNoData()
            return
        }
        val emails = VendorEmailDaoFactory.create(MyApp.context).getAllByVendorId(vendorId)
        notifySuccess(LoadVendorByIdResponse(vendor, emails))
    }

    class LoadVendorByIdRequest(val vendorId: Long?) : BasePresenter.RequestParams
    class LoadVendorByIdResponse(val vendor: VendorObject, val emails: List<VendorEmailObject>) : BasePresenter.ResultData
}
