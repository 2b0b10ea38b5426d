package vendoremail

import app.base.BasePresenter
import app.dao.factory.VendorContactDaoFactory
import com.velberio.minishop.MyApp
import com.velberio.minishop.domain.dbobjects.VendorContactObject

/**
 * Deletes a contact (its row is marked deleted); the response counts the rows changed.
 */
class DeleteContactUseCase : BasePresenter<DeleteContactUseCase.DeleteContactRequest, DeleteContactUseCase.DeleteContactResponse>() {
    override fun runRequest(request: DeleteContactRequest?) {
        val count = VendorContactDaoFactory.create(MyApp.context).deleteById(request!!.contact.Id)
        notifySuccess(DeleteContactResponse(count))
    }

    class DeleteContactRequest(val contact: VendorContactObject) : BasePresenter.RequestParams
    class DeleteContactResponse(val count: Int) : BasePresenter.ResultData
}
