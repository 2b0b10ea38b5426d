/*
 * Always inserts a new draft requisition with no vendor or contact and the company's own name,
 * address and phone as the ship-to details, then returns the stored record. The request carries no
 * values.
 */
package app.requisition.usecase

import app.base.BasePresenter
import app.dao.WelsaTraDao
import app.util3.AppSettings
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import java.io.IOException

class CreateWelsaTra(private val welsaTraDao: WelsaTraDao) : BasePresenter<CreateWelsaTra.RequestValues, CreateWelsaTra.ResponseValue>() {

    @Throws(IOException::class, IllegalAccessException::class)
    override fun runRequest(requestValues: RequestValues?) {
        val welsaTra = WelsaTraObject()
        // -1 leaves contact and vendor unset. SubmitReq accepts only a vendorId above zero, which
        // SetWelsaTraVendor supplies.
        welsaTra.contactId = -1
        welsaTra.vendorId = -1
        welsaTra.shipToReceiverName = AppSettings.companyName
        welsaTra.shipToAddress = AppSettings.companyAddress
        welsaTra.shipToPhoneNumber = AppSettings.companyPhone

        // The insert's result goes straight into the response with no null check or notifyNoData
        // path, unlike AddReqItemTemp.
        val welsaTraId = welsaTraDao.insertWithResult(welsaTra)
        notifySuccess(ResponseValue(welsaTraId))
    }

    class RequestValues : BasePresenter.RequestParams
    class ResponseValue(val welsaTraObject: WelsaTraObject) : BasePresenter.ResultData
}
