/*
 * Use case that sets a new vendor on a requisition record and clears its contact when the vendor
 * actually changes. It then reports success with the request's id and vendor.
 */
package app.usecase2

import app.base.BasePresenter
import app.dao.WelsaTraDao
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import com.velberio.minishop.domain.dbobjects.VendorObject

class ChangeRequisitionVendorUseCase(private val welsaTraDao: WelsaTraDao) : BasePresenter<ChangeRequisitionVendorUseCase.ChangeVendorRequest, ChangeRequisitionVendorUseCase.ChangeVendorResponse>() {
    override fun runRequest(requestValues: ChangeVendorRequest?) {

        // The record is read before the change because its old vendorId is needed for the
        // comparison below. The !! operators throw if the request is null or no record has that
        // id.
        val oldReq = welsaTraDao.getById(requestValues!!.welsaTraId)!!
        val vendor = requestValues.vendorObject
        welsaTraDao.changeVendor(requestValues.welsaTraId,vendor)
        // For example, an old vendorId of 5 and a new Id of 7 set the contact to null. A new Id of
        // 5 keeps the existing contact.
        if (vendor.Id != oldReq.vendorId) {
            welsaTraDao.changeContact(requestValues.welsaTraId,null)
        }
        welsaTraDao.getById(requestValues.welsaTraId)

        // The response echoes the request values rather than data read back from the DAO.
        notifySuccess(ChangeVendorResponse(requestValues.welsaTraId,requestValues.vendorObject))
    }
    class ChangeVendorRequest(val welsaTraId: Long, val vendorObject: VendorObject) :BasePresenter.RequestParams
    class ChangeVendorResponse(val welsaTraId: Long,val vendorObject: VendorObject) : BasePresenter.ResultData
}
