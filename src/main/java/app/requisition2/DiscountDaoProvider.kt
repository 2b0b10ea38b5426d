package app.requisition2

import app.base.BasePresenter
import app.base.ErrorResponse
import app.base.UseCaseHandler
import app.request.EmailNotificationUseCase
import app.request.RequisitionListUseCase
import app.request.VendorEmailsUseCase
import com.velberio.minishop.domain.dbobjects.ReqObject

/**
 * The requisition list's presenter (RequisitionFactory builds it): lists the requisitions still
 * being processed, and sends one to its vendor's e-mail addresses. It attaches itself to the view.
 */
class DiscountDaoProvider(
    private val view: RequisitionListView,
    private val requisitionsUseCase: RequisitionListUseCase,
    private val vendorUseCase: VendorEmailsUseCase,
    private val cartUseCase: EmailNotificationUseCase,
    private val handler: UseCaseHandler,
) : RequisitionListPresenter {

    init {
        view.attachView(this)
    }

    override fun loadRequisitions(pageNumber: Int) {
        view.showRefreshing()
        handler.execute(requisitionsUseCase,
            RequisitionListUseCase.RequisitionRequest(RequisitionTab.PROCESSING_REQUISITION, pageNumber * PAGE_SIZE, PAGE_SIZE),
            object : BasePresenter.Callback<RequisitionListUseCase.RequisitionResponse> {
                override fun onSuccess(resultData: RequisitionListUseCase.RequisitionResponse) {
                    if (!view.isActive()) return
                    view.hideRefreshing()
                    if (resultData.requisitions.isEmpty()) {
                        view.showEmptyState()
                    } else {
                        view.showRequisitions(resultData.requisitions)
                    }
                }

                override fun onError(err: ErrorResponse) {
                    if (!view.isActive()) return
                    view.hideRefreshing()
                    view.showError()
                }
            })
    }

    /** Asks for the vendor's addresses, then lets the user pick those to send the requisition to. */
    override fun importRequisition(req: ReqObject) {
        handler.execute(vendorUseCase, VendorEmailsUseCase.VendorEmailsRequest(req),
            object : BasePresenter.Callback<VendorEmailsUseCase.VendorEmailsResponse> {
                override fun onSuccess(resultData: VendorEmailsUseCase.VendorEmailsResponse) {
                    if (view.isActive()) view.showEmailDialog(resultData.req, resultData.emails)
                }

                override fun onError(err: ErrorResponse) {
                    if (view.isActive()) view.showError()
                }
            })
    }

    override fun sendEmail(reqId: Long, emails: List<String>) {
        handler.execute(cartUseCase, EmailNotificationUseCase.NotifyRequest(reqId, emails),
            object : BasePresenter.Callback<EmailNotificationUseCase.NotifyResponse> {
                override fun onSuccess(resultData: EmailNotificationUseCase.NotifyResponse) {
                    if (view.isActive()) view.showEmailSending()
                }

                override fun onError(err: ErrorResponse) {
                    if (view.isActive()) view.showEmailFailed()
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
