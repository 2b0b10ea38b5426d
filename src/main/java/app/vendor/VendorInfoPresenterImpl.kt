/*
 * Carries out the vendor screen's requests by dispatching a use case with a request object and a
 * callback, then passing results to the view held by WeakRefPresenter. In onSuccess, each callback
 * casts the untyped response to its use case's response type and forwards it through getView().
 * onError maps to a view error method, or to clearing the fields when the requisition's vendor
 * fails to load. Loading, contacts and updates all report back to the view, while the search
 * callback ignores both outcomes.
 */
package app.vendor

import app.base.BasePresenter
import app.base.ErrorResponse
import app.usecase2.ChangeRequisitionVendorUseCase
import app.usecase2.GetVendorContactsUseCase
import app.usecase2.GetVendorsUseCase
import app.usecase2.LoadRequisitionVendorUseCase
import app.usecase2.SearchVendorsUseCase
import com.velberio.minishop.domain.dbobjects.VendorObject
import com.velberio.minishop.phone.commons.WeakRefPresenter

class VendorInfoPresenterImpl(
    view: VendorInfoView,
    private val valneViaVendorInfoUseCase: LoadRequisitionVendorUseCase,
    private val getAllVendorUseCase: GetVendorsUseCase,
    private val getContactListUseCase: GetVendorContactsUseCase,
    private val updateVendorInfoForWelsaTraUseCase: ChangeRequisitionVendorUseCase,
    private val searchVendorUseCase: SearchVendorsUseCase,
) : WeakRefPresenter<VendorInfoView>(view), VendorInfoPresenter {

    /**
     * Both handlers do nothing, but a successful response is still cast, so a response of another
     * type raises ClassCastException.
     */
    private class SearchVendorNoopCallback : BasePresenter.Callback<Any?> {
        override fun onError(responseError: ErrorResponse) {}
        override fun onSuccess(response: Any?) {
            onSearchResponse(response as SearchVendorsUseCase.SearchVendorsResponse)
        }
        fun onSearchResponse(response: SearchVendorsUseCase.SearchVendorsResponse) {}
    }

    /**
     * The keyword reaches the search use case, but no result reaches the view.
     */
    override fun searchVendor(keyword: String) {
        dispatch(searchVendorUseCase, SearchVendorsUseCase.SearchVendorsRequest(keyword), SearchVendorNoopCallback())
    }

    override fun loadVendorContacts(id: Long) {
        dispatch(getContactListUseCase, GetVendorContactsUseCase.ContactsRequest(id), object : BasePresenter.Callback<Any?> {
            override fun onError(responseError: ErrorResponse) {
                getView().showContactsError()
            }
            override fun onSuccess(response: Any?) {
                onContactsLoaded(response as GetVendorContactsUseCase.ContactsResponse)
            }
            fun onContactsLoaded(response: GetVendorContactsUseCase.ContactsResponse) {
                // vendorContacts is asserted non-null, so a response without a contact list throws
                // instead of reaching the view.
                getView().showVendorContacts(response.vendorId, response.vendorContacts!!)
            }
        })
    }

    override fun updateVendorForWelsaTra(welsaTraId: Long, vendor: VendorObject) {
        dispatch(updateVendorInfoForWelsaTraUseCase, ChangeRequisitionVendorUseCase.ChangeVendorRequest(welsaTraId, vendor), object : BasePresenter.Callback<Any?> {
            override fun onError(responseError: ErrorResponse) {
                getView().showVendorUpdateError()
            }
            override fun onSuccess(response: Any?) {
                onVendorChanged(response as ChangeRequisitionVendorUseCase.ChangeVendorResponse)
            }
            fun onVendorChanged(response: ChangeRequisitionVendorUseCase.ChangeVendorResponse) {
                // The view receives the id and vendor from the response, not the arguments passed
                // in.
                getView().onVendorUpdated(response.welsaTraId, response.vendorObject)
            }
        })
    }

    override fun loadVendorForRequisition(reqId: Long?) {
        // A null id clears the fields without a request; any non-null id, including -1, goes to
        // the use case.
        if (reqId == null) {
            getView().clearVendorInfo()
        } else {
            dispatch(valneViaVendorInfoUseCase, LoadRequisitionVendorUseCase.LoadRequisitionRequest(reqId), object : BasePresenter.Callback<Any?> {
                override fun onError(responseError: ErrorResponse) {
                    getView().clearVendorInfo()
                }
                override fun onSuccess(response: Any?) {
                    onLoaded(response as LoadRequisitionVendorUseCase.LoadRequisitionResponse?)
                }
                fun onLoaded(response: LoadRequisitionVendorUseCase.LoadRequisitionResponse?) {
                    // A null response or a null vendor leaves the view unchanged, unlike onError,
                    // which clears it.
                    response?.also {
                        val vendor: VendorObject? = it.vendor
                        vendor?.also { getView().showVendorInfo(it) }
                    }
                }
            })
        }
    }

    override fun loadAllVendors() {
        dispatch(getAllVendorUseCase, GetVendorsUseCase.GetVendorsRequest(), object : BasePresenter.Callback<Any?> {
            override fun onError(responseError: ErrorResponse) {
                getView().showVendorListError()
            }
            override fun onSuccess(response: Any?) {
                onVendorsLoaded(response as GetVendorsUseCase.GetVendorsResponse?)
            }
            fun onVendorsLoaded(response: GetVendorsUseCase.GetVendorsResponse?) {
                // A null response is ignored; otherwise the whole list goes to showVendorList.
                response?.also { getView().showVendorList(it.vendors) }
            }
        })
    }
}
