package app.request

import app.base.BasePresenter
import app.dao.RequisitionDao
import app.requisition2.RequisitionTab
import com.velberio.minishop.domain.dbobjects.ReqObject

/**
 * A [BasePresenter] subclass that fetches a paginated list of requisitions from the local database
 * according to the selected [RequisitionTab].
 *
 * This use case retrieves [ReqObject] records from [RequisitionDao]:
 *
 * | [RequisitionTab]            | Data source                               |
 * |-----------------------------|-------------------------------------------|
 * | [RequisitionTab.ALL_REQUISITIONS] | `getAll()` |
 * | [RequisitionTab.PROCESSING_REQUISITION] | [RequisitionDao.findByProcessingStatus] |
 * | [RequisitionTab.COMPLETED_REQUISITIONS] | [RequisitionDao.findByDeliveryDoneStatus] |
 *
 * The resulting list is delivered to the caller via [RequisitionResponse].
 *
 * @param reqDAO DAO for querying requisition records from the local database.
 */
class RequisitionListUseCase(private val reqDAO: RequisitionDao)
    : BasePresenter<RequisitionListUseCase.RequisitionRequest, RequisitionListUseCase.RequisitionResponse>() {

    /**
     * Executes the database query according to the requested tab and pagination parameters,
     * then notifies the caller with the resulting [RequisitionResponse].
     *
     * Tab routing:
     * - [RequisitionTab.ALL_REQUISITIONS] — fetches all records via `getAll()`.
     * - [RequisitionTab.PROCESSING_REQUISITION] — fetches records with processing status.
     * - [RequisitionTab.COMPLETED_REQUISITIONS] — fetches records with delivery-done status.
     *
     * @param values Request parameters carrying the target tab, pagination offset, and page size.
     */
    override fun runRequest(values: RequisitionRequest) {
        val filter = values.currentFiltering
        // Starts empty, so any tab reaching `else` returns an empty list.
        var result : List<ReqObject> = ArrayList()
        when(filter) {
            RequisitionTab.ALL_REQUISITIONS -> {
                result = reqDAO.all
            }
            RequisitionTab.PROCESSING_REQUISITION -> {
                // position and pageSize pass straight to the DAO; this use case does not check
                // them.
                result = reqDAO.findByProcessingStatus(values.position, values.pageSize)
            }
            RequisitionTab.COMPLETED_REQUISITIONS -> {
                result = reqDAO.findByDeliveryDoneStatus(values.position, values.pageSize)
            }
            else -> {

            }
        }

        // Notifies for every tab, including the ones that leave the result empty.
        notifySuccess(RequisitionResponse(result))
    }

    /**
     * Response object carrying the list of requisitions returned by [execute].
     *
     * @param requisitions The filtered and paginated list of [ReqObject] records for the selected tab.
     */
    class RequisitionResponse(val requisitions : List<ReqObject>) : ResultData

    /**
     * Request object that encapsulates all parameters required to query the requisition database.
     *
     * @param currentFiltering The [RequisitionTab] that selects which subset of records to return.
     * @param position         Zero-based index of the first record to retrieve (pagination offset).
     * @param pageSize         Maximum number of records per page.
     */
    class RequisitionRequest(val currentFiltering : RequisitionTab, val position : Int, val pageSize : Int) : RequestParams
}
