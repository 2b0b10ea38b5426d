/*
 * Display callbacks for the requisitions list: content, empty state, refresh spinner, email
 * progress and errors. It also has isActive, so callers can check whether the screen is still
 * usable.
 */
package app.requisition2

import app.base.ErrorResponse
import com.velberio.minishop.domain.dbobjects.ReqObject
import dependency.ContractView

interface RequisitionListView : ContractView<RequisitionListPresenter> {

    var presenter: RequisitionListPresenter

    /**
     * The default attach stores the presenter in the presenter property, which each implementer
     * must declare.
     */
    override fun attachView(presenter: RequisitionListPresenter) {
        this.presenter = presenter
    }

    fun showError()

    fun showRequisitions(requisitions: List<ReqObject>)

    fun showEmailFailed()

    fun hideRefreshing()

    fun showEmailDialog(req: ReqObject, emails: List<String>)

    fun showResponseError(responseError: ErrorResponse)

    fun hideLoading()

    fun showEmailSending()

    fun isActive() : Boolean

    fun showContent()

    fun showRefreshing()

    fun showEmptyState()
}
