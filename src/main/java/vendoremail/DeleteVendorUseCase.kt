package vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorDaoFactory
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorObject

/**
 * Deletes a vendor from the list by deactivating its row, so its requisitions keep their vendor.
 * A row the server does not change is an error.
 */
class DeleteVendorUseCase : BasePresenter<DeleteVendorUseCase.DeleteVendorRequest, DeleteVendorUseCase.DeleteVendorResponse>() {
    override fun runRequest(request: DeleteVendorRequest?) {
        val vendor = request!!.vendor
        if (VendorDaoFactory.create(MyApp.context).deactivateById(vendor.Id) != 1) {
            notifyNoData()
            return
        }
        notifySuccess(DeleteVendorResponse(vendor))
    }

    class DeleteVendorRequest(val vendor: VendorObject) : BasePresenter.RequestParams
    class DeleteVendorResponse(val vendor: VendorObject) : BasePresenter.ResultData
}
