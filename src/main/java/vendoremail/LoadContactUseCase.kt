package vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorContactDaoFactory
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorContactObject

/**
 * Reads one contact by id from the local table; an unknown id is an error.
 */
class LoadContactUseCase : BasePresenter<LoadContactUseCase.LoadContactRequest, LoadContactUseCase.LoadContactResponse>() {
    override fun runRequest(request: LoadContactRequest?) {
        val contact = VendorContactDaoFactory.create(MyApp.context).getById(request!!.contactId)
        if (contact == null) notifyNoData() else notifySuccess(LoadContactResponse(contact))
    }

    class LoadContactRequest(val contactId: Long) : BasePresenter.RequestParams
    class LoadContactResponse(val contact: VendorContactObject) : BasePresenter.ResultData
}
