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
        // A null call or a null body, as on an HTTP error, throws NullPointerException rather than
        // SMException.
        val result: BaseResponseBody<Int> = aPICaller?.execute()!!.body()!!
        if (!result.isSuccess)
            throw SMException("cannot send email")
    }
}
