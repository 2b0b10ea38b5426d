/*
 * Use case that loads all vendors with ACTIVE status and always reports them as a success.
 */
package app.usecase2

import app.base.BasePresenter
import app.dao.VendorDao
import app.license.RecordStatus
import com.velberio.minishop.domain.dbobjects.VendorObject

class GetVendorsUseCase(private val vendorDao: VendorDao) : BasePresenter<GetVendorsUseCase.GetVendorsRequest, GetVendorsUseCase.GetVendorsResponse>() {

    /**
     * The request carries no fields and is never read, so a null request works the same.
     */
    override fun runRequest(requestValues: GetVendorsRequest?) {
        val vendors = vendorDao.getAll(RecordStatus.ACTIVE,false)
        notifySuccess(GetVendorsResponse(vendors))
    }
    class GetVendorsRequest : BasePresenter.RequestParams
    class GetVendorsResponse(val vendors : ArrayList<VendorObject>): BasePresenter.ResultData
}
