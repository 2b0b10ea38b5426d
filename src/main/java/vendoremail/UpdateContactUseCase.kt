package vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorContactDaoFactory
import app.license.RecordStatus
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorContactObject

/**
 * Writes an edited contact under its id. A row the server does not update is an error.
 */
class UpdateContactUseCase : BasePresenter<UpdateContactUseCase.UpdateContactRequest, UpdateContactUseCase.UpdateContactResponse>() {
    override fun runRequest(request: UpdateContactRequest?) {
        val contact = request!!.contact
        // Stored active, as CreateContactUseCase does.
        contact.status = RecordStatus.ACTIVE
        if (VendorContactDaoFactory.create(MyApp.context).updateAll(contact.Id, contact) != 1) {
            notifyNoData()
            return
        }
        notifySuccess(UpdateContactResponse(contact))
    }

    class UpdateContactRequest(val contact: VendorContactObject) : BasePresenter.RequestParams
    class UpdateContactResponse(val contact: VendorContactObject) : BasePresenter.ResultData
}
