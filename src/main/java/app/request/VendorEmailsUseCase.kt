package app.request

import app.base.BasePresenter
import app.dao.VendorContactDao
import app.dao.VendorDao
import app.dao.VendorEmailDao
import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.domain.dbobjects.VendorContactObject
import com.velberio.minishop.domain.dbobjects.VendorObject

/**
 * A [BasePresenter] subclass that resolves the de-duplicated set of email addresses
 * associated with a requisition's vendor.
 *
 * For the given [ReqObject], the use case gathers emails from three sources:
 * 1. All active vendor contacts ([VendorContactDao.getActiveContactor]) — [VendorContactObject.Email].
 * 2. The vendor record itself — [VendorObject.Email].
 * 3. Explicit vendor email records ([VendorEmailDao.getAllByVendorId]).
 *
 * All results are merged into a [HashSet] (no particular order) and then converted
 * to a [List] before being returned via [VendorEmailsResponse].
 *
 * @param vendorDao        DAO for fetching [VendorObject] to obtain the vendor's primary email.
 * @param vendorContactDAO DAO for fetching all active [VendorContactObject] entries for the vendor.
 * @param vendorEmailDAO   DAO for fetching all explicit [com.velberio.minishop.domain.dbobjects.VendorEmailObject] records for the vendor.
 */
class VendorEmailsUseCase(
    private val vendorDao : VendorDao,
    private val vendorContactDAO : VendorContactDao,
    private val vendorEmailDAO : VendorEmailDao

) : BasePresenter<VendorEmailsUseCase.VendorEmailsRequest, VendorEmailsUseCase.VendorEmailsResponse>() {

    /**
     * Aggregates all email addresses for the vendor associated with [requestValues] and notifies
     * the caller with a [VendorEmailsResponse] containing the de-duplicated list.
     *
     * Processing order:
     * 1. Retrieve the vendor by ID from [vendorDao].
     * 2. Iterate contacts from [vendorContactDAO]; add non-empty emails to the set.
     * 3. Add the vendor's own [VendorObject.Email] if non-empty.
     * 4. Iterate emails from [vendorEmailDAO] and add each to the set.
     * 5. Convert the set to a list and notify success.
     *
     * @param requestValues The [VendorEmailsRequest] containing the requisition for which to
     *                      resolve vendor emails.
     */
    override fun runRequest(requestValues: VendorEmailsRequest?) {
        val vendorId = requestValues!!.req.VendorId
        // An unknown vendor ID throws NullPointerException, and a result that is not a
        // VendorObject throws ClassCastException. In both cases no response is sent.
        val vendor = vendorDao.getById(vendorId)!!
        // The HashSet drops exact duplicates only, so addresses that differ in case or whitespace
        // stay separate. The resulting list order is not stable.
        val unique = HashSet<String>()

        val contacts = vendorContactDAO.getActiveContactor(vendorId)
        for (contact in contacts) {
            // Throws ClassCastException if the DAO returns an element that is not a
            // VendorContactObject.
            val primary = contact as VendorContactObject

            // Null or empty contact emails are left out of the result.
            if (!primary.Email.isNullOrEmpty()) {
                unique.add(primary.Email)
            }
        }

        if (!vendor.Email.isNullOrEmpty()) {
            unique.add(vendor.Email)
        }

        val vendorEmails = vendorEmailDAO.getAllByVendorId(vendorId)
        for (email in vendorEmails) {
            unique.add(email.email)
        }

        // The original request is forwarded so the caller can match the list to its requisition.
        // The list is empty if no source supplied an address.
        notifySuccess(VendorEmailsResponse(requestValues.req, unique.toList()))
    }

    /**
     * Response object carrying the resolved list of email addresses for the vendor.
     *
     * @param req    The original [ReqObject] for which emails were resolved, forwarded so the
     *               caller can correlate the response with the originating request.
     * @param emails De-duplicated list of all vendor email addresses collected from contacts,
     *               the vendor record itself, and explicit email entries.
     */
    class VendorEmailsResponse(val req: ReqObject, val emails : List<String>) : ResultData

    /**
     * Request object that wraps the requisition for which vendor emails should be resolved.
     *
     * @param req The [ReqObject] whose [com.velberio.minishop.domain.dbobjects.ReqObject.VendorId] is used to look up all associated email sources.
     */
    class VendorEmailsRequest(val req : ReqObject) : RequestParams
}
