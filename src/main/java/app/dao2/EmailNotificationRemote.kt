/*
 * Asks the email notification API to send for reqId to the given addresses and reports failure
 * only by exception. A missing body throws IOException, and a false isSuccess throws SMException.
 */
package app.dao2

import app.dao.ReqEmailSender
import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory
import com.velberio.minishop.exceptions.SMException
import com.velberio.minishop.wscore.domain.BaseResponseBody
import java.io.IOException

class EmailNotificationRemote : ReqEmailSender {
    @Throws(IOException::class)
    override fun sendEmails(reqId: Long, emails: List<String>) {
        val aPICaller = APIClientFactory.getEmailNotificationAPI().a(reqId, emails)
        // A null call throws NullPointerException; a null body, as on an HTTP error, throws
        // IOException.
        val result: BaseResponseBody<Int> = aPICaller?.execute()!!.body()
            ?: throw IOException("Cannot get data from server or response error")
        // The Int payload is never read; only the flag decides.
        if (!result.isSuccess)
            throw SMException("cannot send email")
    }
}
