package vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorContactDaoFactory
import app.license.RecordStatus
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorContactObject

/**
 * Adds a contact person to a vendor through the vendor_contact repository (the web service, then
 * the local table). A refused insert is an error.
 */
class CreateContactUseCase : BasePresenter<CreateContactUseCase.CreateContactRequest, CreateContactUseCase.CreateContactResponse>() {
    override fun runRequest(request: CreateContactRequest?) {
        val contact = request!!.contact
        // The dialog marks the contact MODIFIED; it is stored active, as the contact lists read
        // only active rows.
        contact.status = RecordStatus.ACTIVE
        val id = VendorContactDaoFactory.create(MyApp.context).insert(contact)
        if (id <= 0) {
            notifyNoData()
            return
        }
        contact.Id = id
        notifySuccess(CreateContactResponse(contact))
    }

    class CreateContactRequest(val contact: VendorContactObject) : BasePresenter.RequestParams
    class CreateContactResponse(val contact: VendorContactObject) : BasePresenter.ResultData
}
