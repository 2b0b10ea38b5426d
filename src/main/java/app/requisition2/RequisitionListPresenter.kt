/*
 * Requests the requisitions screen makes: load a page, import a requisition, or email one to
 * chosen addresses.
 */
package app.requisition2

import com.velberio.minishop.domain.dbobjects.ReqObject
import dependency.ContractPresenter

interface RequisitionListPresenter : ContractPresenter {

    fun sendEmail(reqId: Long, emails: List<String>)

    fun loadRequisitions(pageNumber: Int)

    fun importRequisition(req: ReqObject)
}
