package vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorDaoFactory
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorObject

/**
 * Writes the edited vendor under its id. A row the server does not update is an error.
 */
class SaveVendorUseCase : BasePresenter<SaveVendorUseCase.SaveVendorRequest, SaveVendorUseCase.SaveVendorResponse>() {
    override fun runRequest(request: SaveVendorRequest?) {
        val vendor = request!!.vendor
        if (VendorDaoFactory.create(MyApp.context).updateAll(vendor.Id, vendor) != 1) {
            notifyNoData()
            return
        }
        notifySuccess(SaveVendorResponse(vendor))
    }

    class SaveVendorRequest(val vendor: VendorObject) : BasePresenter.RequestParams
    class SaveVendorResponse(val vendor: VendorObject) : BasePresenter.ResultData
}
