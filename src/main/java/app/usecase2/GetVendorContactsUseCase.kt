/*
 * Use case that loads the active contacts of one vendor and reports them together with that
 * vendor's id.
 */
package app.usecase2

import app.base.BasePresenter
import app.dao.VendorContactDao
import com.velberio.minishop.domain.dbobjects.VendorContactObject

class GetVendorContactsUseCase (private val vendorContactDao: VendorContactDao) : BasePresenter<GetVendorContactsUseCase.ContactsRequest, GetVendorContactsUseCase.ContactsResponse>() {

    override fun runRequest(requestValues: ContactsRequest?) {
        var contacts : ArrayList<VendorContactObject> ? = null
        // If the request is null, contacts stays null, and the !! on the next line throws before
        // any success is reported.
        requestValues?.let{
            contacts = vendorContactDao.getActiveContactor(it.vendorId)
        }
        notifySuccess(ContactsResponse(requestValues!!.vendorId,contacts))
    }
    class ContactsRequest(val vendorId : Long) : BasePresenter.RequestParams
    class ContactsResponse(val vendorId: Long,val vendorContacts: ArrayList<VendorContactObject>?): BasePresenter.ResultData
}
