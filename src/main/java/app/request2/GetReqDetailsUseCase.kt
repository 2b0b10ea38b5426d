/*
 * Loads a requisition with its items, vendor and creating user from the DAOs and returns them
 * together in one success response. The requisition is read first because the vendor and user
 * lookups take their ids from it.
 */
package app.request2

import app.base.BasePresenter
import app.dao.ReqItemDao
import app.dao.RequisitionDao
import app.dao.UserDao
import app.dao.VendorDao
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.domain.dbobjects.UserObject
import com.velberio.minishop.domain.dbobjects.VendorObject

class GetReqDetailsUseCase(
    private val reqDAO: RequisitionDao,
    private val reqItemDAO: ReqItemDao,
    private val vendorDao: VendorDao,
    private val userDAO: UserDao
) : BasePresenter<GetReqDetailsUseCase.GetReqDetailsRequestValues, GetReqDetailsUseCase.GetReqDetailsResponse>() {

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun runRequest(requestValues: GetReqDetailsRequestValues?) {

        // A null request throws NullPointerException through the !! operators. So does a
        // requisition, vendor or user that the DAO does not find.
        val req  = reqDAO.getById(requestValues!!.reqId)!!

        val vend  = vendorDao.getById(req.VendorId)!!

        // An empty item list is passed through as it is.
        val items = reqItemDAO.getByReqId(requestValues.reqId)

        val user = userDAO.getById(req.createdBy)!!

        notifySuccess(GetReqDetailsResponse(req, items, vend, user))
    }

    class GetReqDetailsRequestValues(
        val reqId: Long
    ) : BasePresenter.RequestParams

    class GetReqDetailsResponse(
        val reqObject : ReqObject,
        val reqItems : List<ReqItemObject>,
        val vendor : VendorObject,
        val createdBy: UserObject,
    ) : BasePresenter.ResultData

}
