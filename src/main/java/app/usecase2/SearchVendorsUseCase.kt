/*
 * Use case that searches vendors by a keyword and reports the matching list as a success.
 */
package app.usecase2

import app.base.BasePresenter
import app.dao.VendorDao
import com.velberio.minishop.domain.dbobjects.VendorObject

class SearchVendorsUseCase(private val vendorDao: VendorDao) : BasePresenter<SearchVendorsUseCase.SearchVendorsRequest, SearchVendorsUseCase.SearchVendorsResponse>() {
    override fun runRequest(requestValues: SearchVendorsRequest?) {
        // The !! throws for a null request. A null keyword inside a request is passed to
        // searchByKey unchanged.
        val vendors = vendorDao.searchByKey(requestValues!!.keyword)
        notifySuccess(SearchVendorsResponse(vendors))
    }
    class SearchVendorsRequest(val keyword :String?): BasePresenter.RequestParams
    class SearchVendorsResponse(val vendors : List<VendorObject>): BasePresenter.ResultData
}
