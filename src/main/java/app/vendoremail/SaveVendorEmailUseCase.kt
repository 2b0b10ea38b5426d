package app.vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorEmailDaoFactory
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorEmailObject

/**
 * Adds an e-mail address to a vendor and answers the vendor's addresses after it. A refused
 * insert is an error.
 */
class SaveVendorEmailUseCase : BasePresenter<SaveVendorEmailUseCase.SaveVendorEmailRequest, SaveVendorEmailUseCase.SaveVendorEmailResponse>() {
    override fun runRequest(request: SaveVendorEmailRequest?) {
        val email = request!!.vendorEmail
        val dao = VendorEmailDaoFactory.create(MyApp.context)
        if (dao.insert(email) <= 0) {
            notifyNoData()
            return
        }
        notifySuccess(SaveVendorEmailResponse(dao.getAllByVendorId(email.vendorId)))
    }

    class SaveVendorEmailRequest(val vendorEmail: VendorEmailObject) : BasePresenter.RequestParams
    class SaveVendorEmailResponse(val vendorEmails: List<VendorEmailObject>) : BasePresenter.ResultData
}
