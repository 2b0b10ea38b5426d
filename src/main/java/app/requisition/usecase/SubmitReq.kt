/*
 * Turns a draft requisition into a submitted one. The draft must have a vendor and at least one
 * item, or an error with a code is sent and nothing is written. The draft and its items are packed
 * into a RequisitionDto and passed to submitReq. On success the saved items, the vendor and the
 * creating user are read back for the response, and the draft and its item rows are deleted.
 */
package app.requisition.usecase

import app.base.BasePresenter
import app.base.ErrorResponse
import app.dao.ReqItemDao
import app.dao.ReqItemTempDao
import app.dao.WelsaTraDao
import app.dao.RequisitionDao
import app.dao.UserDao
import app.dao.VendorDao
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.domain.dbobjects.UserObject
import com.velberio.minishop.domain.dbobjects.VendorObject
import com.velberio.minishop.dto.RequisitionDto

class SubmitReq(private val reqDao: RequisitionDao,
                private val welsaTraDao: WelsaTraDao,
                private val reqItemTempDao: ReqItemTempDao,
                private val userDao: UserDao,
                private val reqItemDao: ReqItemDao,
                private val vendorDao: VendorDao
) : BasePresenter<SubmitReq.RequestValues, SubmitReq.ResponseValue>() {

    @Throws(Exception::class)
    override fun runRequest(requestValues: RequestValues?) {
        val welsaTra = welsaTraDao.getById(requestValues!!.welsaTraId)!!
        // A vendorId that is null, zero, or the -1 that CreateWelsaTra sets counts as no vendor
        // and yields NOT_SET_VENDOR.
        if (welsaTra.vendorId == null || welsaTra.vendorId <= 0) {
            val errorResponse = ErrorResponse()
            errorResponse.errorCode = "NOT_SET_VENDOR"
            notifyError(errorResponse)
            return
        }

        val itemTemp = reqItemTempDao.getItems(requestValues.welsaTraId)
        if (itemTemp.size == 0) {
            val errorResponse = ErrorResponse()
            errorResponse.errorCode = "ITEM_IS_EMPTY"
            notifyError(errorResponse)
            return
        }

        val reqModel = RequisitionDto(welsaTra, itemTemp)
        // A null result means the submit failed. The draft is then kept, and an ErrorResponse with
        // no code is sent.
        val reqObject = reqDao.submitReq(reqModel)
        if (reqObject != null) {
            // The sync runs before getByReqId, so the item list is read after it, by the new
            // requisition's Id rather than the draft's.
            reqItemDao.sync()
            val items = reqItemDao.getByReqId(reqObject.Id)
            val vendor = vendorDao.getById(reqObject.VendorId)
            val user = userDao.getById(reqObject.createdBy)
            // the draft is no longer needed once submitted
            welsaTraDao.permanentDelete(requestValues.welsaTraId)
            reqItemTempDao.permanentDeleteByWelsaTraId(requestValues.welsaTraId)
            notifySuccess(ResponseValue(reqObject, items, vendor!!, user!!))
        } else {
            notifyError(ErrorResponse())
        }
    }

    class RequestValues(val welsaTraId: Long) : BasePresenter.RequestParams
    class ResponseValue(val reqObject: ReqObject,
                        val items: ArrayList<ReqItemObject>,
                        val vendor: VendorObject,
                        val userObject: UserObject) : BasePresenter.ResultData
}
