/*
 * Callbacks the requisition presenter uses: showRequisitionInfo delivers the loaded requisition,
 * its items, vendor and creator together, and showLoadError reports a failed load.
 */
package app.request2

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.ReqItemObject
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.domain.dbobjects.UserObject
import com.velberio.minishop.domain.dbobjects.VendorObject

interface RequisitionView : BaseView{
    fun showRequisitionInfo(
        req: ReqObject,
        items: List<ReqItemObject>,
        vendorObject: VendorObject,
        createdBy: UserObject
    )

    fun showLoadError()
}
