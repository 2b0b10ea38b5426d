package app.vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorEmailDaoFactory
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorEmailObject

/**
 * Deletes a vendor's e-mail address and answers the vendor's addresses after it. A row the server
 * does not change is an error.
 */
class DeleteVendorEmailUseCase : BasePresenter<DeleteVendorEmailUseCase.DeleteVendorEmailRequest, DeleteVendorEmailUseCase.DeleteVendorEmailResponse>() {
    override fun runRequest(request: DeleteVendorEmailRequest?) {
        val email = request!!.vendorEmail
        val dao = VendorEmailDaoFactory.create(MyApp.context)
        if (dao.deleteById(email.id) != 1) {
            notifyNoData()
            return
        }
        notifySuccess(DeleteVendorEmailResponse(dao.getAllByVendorId(email.vendorId)))
    }

    class DeleteVendorEmailRequest(val vendorEmail: VendorEmailObject) : BasePresenter.RequestParams
    class DeleteVendorEmailResponse(val vendorEmails: List<VendorEmailObject>) : BasePresenter.ResultData
}
