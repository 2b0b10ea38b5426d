/*
 * Names the three requisition list tabs: all, processing and completed.
 */
package app.requisition2

enum class RequisitionTab {

    ALL_REQUISITIONS,

    PROCESSING_REQUISITION,

    COMPLETED_REQUISITIONS;

}
