package app.request

import com.velberio.minishop.MyApp
import app.base.BasePresenter
import app.dao.ReqEmailSender
import app.dao.factory.RequisitionDaoFactory
import app.dao.factory.VendorEmailDaoFactory
import app.repo.RequisitionRepository

/**
 * A [BasePresenter] subclass that sends requisition emails and then triggers a data
 * synchronisation pass.
 *
 * The use case:
 * 1. Calls [ReqEmailSender.sendEmails] with the request ID and the recipient addresses.
 * 2. Checks [RequisitionDaoFactory.getInstance] — if it is a [RequisitionRepository], it sleeps for
 *    3 seconds and calls `sync()` on it.
 * 3. Calls `sync()` on [VendorEmailDaoFactory.createDefault].
 * 4. Notifies the caller with [NotifyResponse] to signal completion.
 *
 * **Note:** The 3-second [Thread.sleep] blocks whichever thread invokes this use case.
 *
 * @param emailNotification The [ReqEmailSender] implementation used to deliver the email notifications.
 */
class EmailNotificationUseCase(private val emailNotification: ReqEmailSender
) : BasePresenter<EmailNotificationUseCase.NotifyRequest, EmailNotificationUseCase.NotifyResponse>() {
    /**
     * Sends emails for the requisition identified in [requestValues], then synchronises the
     * data sources.
     *
     * @param requestValues Request parameters containing the requisition ID and recipient email list.
     */
    override fun runRequest(requestValues: NotifyRequest?) {
        // Emails are sent first; if this call throws, both syncs and the success notification are
        // skipped.
        emailNotification.sendEmails(requestValues!!.reqId, requestValues.emails)

        val dao = RequisitionDaoFactory.get(MyApp.context)
        // The sleep and sync run only when the provider returns a RequisitionRepository; any other
        // instance goes straight to the vendor-email sync.
        if (dao is RequisitionRepository) {
            // Blocks the calling thread for 3000 ms before syncing.
            Thread.sleep(3000)
            dao.sync()
        }

        // Runs whichever way the check above went.
        VendorEmailDaoFactory.create(MyApp.context).sync()
        // Sent only after both syncs have returned.
        notifySuccess(NotifyResponse())
    }

    /**
     * Empty response object indicating that the email notification and subsequent
     * data synchronisation pass completed.
     */
    class NotifyResponse() : BasePresenter.ResultData

    /**
     * Request object that encapsulates the requisition ID and the list of recipient email addresses.
     *
     * @param reqId  The ID of the requisition the emails are sent for.
     * @param emails List of recipient email addresses.
     */
    class NotifyRequest(val reqId : Long, val emails : List<String>): BasePresenter.RequestParams
}
