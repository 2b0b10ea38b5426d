/*
 * Use case that loads a requisition by id, then the vendor it points to, and reports both
 * together. A null request, a missing requisition, a null vendorId and a missing vendor all lead
 * to the same error notification.
 */
package app.usecase2

import app.base.BasePresenter
import app.base.ErrorResponse
import app.dao.WelsaTraDao
import app.dao.VendorDao
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import com.velberio.minishop.domain.dbobjects.VendorObject

class LoadRequisitionVendorUseCase (private val welsaTraDao: WelsaTraDao,private val vendorDao: VendorDao) : BasePresenter<LoadRequisitionVendorUseCase.LoadRequisitionRequest, LoadRequisitionVendorUseCase.LoadRequisitionResponse>() {
    override fun runRequest(requestValues: LoadRequisitionRequest?) {
        // A null request gives a null req, which skips straight to the error.
        val req = requestValues?.let { welsaTraDao.getById(it.reqId) }
        req?.let{
            // A requisition with a null vendorId skips the lookup and reaches the error
            // notification.
            val vendor =
                it.vendorId?.let { id -> vendorDao.getById(id) } as VendorObject?
            vendor?.let{v ->
                notifySuccess(LoadRequisitionResponse(it,v))
                // This return stops the error notification below from firing after a success.
                return
            }
        }
        notifyError(ErrorResponse("cannot load vendor or requisition"))
    }
    class LoadRequisitionRequest(val reqId: Long): BasePresenter.RequestParams
    /**
     * req is private, so code that receives this response can read only vendor.
     */
    class LoadRequisitionResponse(private val req: WelsaTraObject, val vendor: VendorObject) : BasePresenter.ResultData
}
