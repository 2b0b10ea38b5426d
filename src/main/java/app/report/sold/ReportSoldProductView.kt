/*
 * Screen methods the report presenter calls with each result: a loaded report or empty state,
 * load, delete and estimate failures, and a confirmed delete or saved estimate.
 */
package app.report.sold

import app.base.BaseView
import report.ProductReportRow
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import java.util.Date

interface ReportSoldProductView : BaseView {
    fun showReport(
        reportSoldProducts: List<ProductReportRow>,
        from: Date,
        to: Date
    )

    fun showEmptyState()

    fun showLoadError()

    fun showDeleteError()

    fun onItemDeleted(item: ProductReportRow)

    fun showOrderEstimateError()

    fun onOrderEstimateSaved(welsaTraObject: WelsaTraObject?)
}
