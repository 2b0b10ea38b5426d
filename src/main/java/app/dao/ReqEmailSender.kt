/*
 * Sends emails about one request id to a list of addresses.
 */
package app.dao

interface ReqEmailSender {
    fun sendEmails(reqId: Long, listEmail: List<String>)
}
