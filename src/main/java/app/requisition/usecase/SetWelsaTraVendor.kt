/*
 * Attaches a vendor to a draft requisition by copying the vendor's name, id, address and email
 * onto the draft, saving it and returning what the update gives back. SubmitReq checks this
 * vendorId before it will submit.
 */
package app.requisition.usecase

import app.base.BasePresenter
import app.dao.WelsaTraDao
import app.dao.VendorDao
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

class SetWelsaTraVendor(private val welsaTraDao: WelsaTraDao,
                       private val vendorDao: VendorDao
) : BasePresenter<SetWelsaTraVendor.RequestValues, SetWelsaTraVendor.ResponseValue>() {

    @Throws(Exception::class)
    override fun runRequest(requestValues: RequestValues?) {
        // Both lookups use !!, so an unknown vendor or draft id throws before anything is written.
        val vendor = vendorDao.getById(requestValues!!.vendorId)!!
        val welsaTra = welsaTraDao.getById(requestValues.welsaTraId)!!
        welsaTra.vendorName = vendor.Name
        welsaTra.vendorId = vendor.Id
        welsaTra.vendorAddress = vendor.Address
        welsaTra.vendorEmail = vendor.Email

        val result = welsaTraDao.updateAllWithResult(welsaTra.welsaTraId.toLong(), welsaTra)
        notifySuccess(ResponseValue(result))
    }

    class RequestValues(val welsaTraId: Long, val vendorId: Long) : BasePresenter.RequestParams
    class ResponseValue(val welsaTraObject: WelsaTraObject) : BasePresenter.ResultData
}
