/*
 * Runs a vendor search for the vendor dialog's presenter: runRequest builds a vendor DAO from the
 * app context, searches it by the request's keyword and hands the matches to notifySuccess wrapped
 * in a SearchVendorResponse, which the presenter's callback unpacks with getVendors.
 */
package dialogs

import app.base.BasePresenter
import com.velberio.minishop.domain.dbobjects.VendorObject
import app.dao.factory.VendorDaoFactory
import com.velberio.minishop.MyApp

class SearchVendorUseCase :
    BasePresenter<SearchVendorUseCase.SearchVendorRequest, SearchVendorUseCase.SearchVendorResponse>() {

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun runRequest(params: SearchVendorRequest?) {
        val vendorDao = VendorDaoFactory.create(MyApp.context)
        // The `!!` throws if no request was passed, so this use case must always be dispatched
        // with a SearchVendorRequest.
        val results = vendorDao.searchByKey(params!!.getKeyword())

        notifySuccess(SearchVendorResponse(results))
    }
    /**
     * Carries a product id and a search keyword; only the keyword is exposed.
     */
    class SearchVendorRequest(
        private val prodId: Long,
        private val keyword: String
    ) : BasePresenter.RequestParams {
        fun getKeyword() = keyword
    }

    class SearchVendorResponse(
        private val vendors: List<VendorObject>
    ) : BasePresenter.ResultData {

        fun getVendors() = vendors
    }

}
