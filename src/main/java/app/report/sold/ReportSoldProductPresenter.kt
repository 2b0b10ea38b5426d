/*
 * Loads the sold-product report for a time range, saves order estimates and deletes items, and
 * sends each result to a ReportSoldProductView. The public load methods use Calendar in the
 * default time zone to build a from and to time, then call loadReport. loadReport sends the
 * SoldProductReport use case with the current selectedChoices. deleteItem and addToOrderEstimate
 * each send their own use case and call one view method on success and another on error.
 */
package app.report.sold

import app.base.BasePresenter
import app.base.ErrorResponse
import app.dao.factory.ReqItemTempDaoFactory
import report.ProductReportRow
import app.sales.usecase.AddRequestItem
import app.sales.usecase.AddVendorRequestItem
import app.sales.usecase.SoldProductReport
import com.velberio.minishop.MyApp
import com.velberio.minishop.dao.localdb.ViewReportSoldProductDAO
import com.velberio.minishop.domain.dbobjects.VendorObject
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.phone.commons.WeakRefPresenter
import java.util.Calendar
import java.util.Date

class ReportSoldProductPresenter(view: ReportSoldProductView) : WeakRefPresenter<ReportSoldProductView>(view) {

    private val repository =
        SoldProductReport(
            ViewReportSoldProductDAO(MyApp.context),
            ReqItemTempDaoFactory.getInstance()
        )

    private val estimateRepository = AddVendorRequestItem()
    private val deleteRepository = AddRequestItem()

    /**
     * This filter goes with each report request and stays null until setSelectedChoices sets it.
     * It is read only when a load starts, so changing it does not refresh a report that is already
     * shown.
     */
    private var selectedChoices: List<MultiChoiceViewModel>? = null

    private fun loadReport(welsaTraId: Long?, from: Date, to: Date) {
        // showContent runs before the request is sent. Both callbacks hide the loading indicator,
        // whether the request succeeds or fails.
        view.showContent()
        dispatch(
            repository,
            SoldProductReport.RequestValues(welsaTraId, from, to, selectedChoices),
            object : BasePresenter.Callback<SoldProductReport.ResponseValue> {
                override fun onError(responseError: ErrorResponse?) {
                    view.hideLoading()
                    view.showLoadError()
                }

                override fun onSuccess(response: SoldProductReport.ResponseValue?) {
                    view.hideLoading()
                    // A non-empty list goes to showReport with the same from and to used in the
                    // query. An empty list shows the empty state instead.
                    if (response!!.reportSoldProducts.isNotEmpty()) {
                        view.showReport(response.reportSoldProducts, from, to)
                    } else view.showEmptyState()
                }
            })
    }

    /**
     * Changes the given Calendar in place, moving it to midnight at the start of its day.
     */
    private fun resetTimeOfDay(fromCal: Calendar) {
        fromCal.set(Calendar.HOUR_OF_DAY, 0)
        fromCal.set(Calendar.MINUTE, 0)
        fromCal.set(Calendar.SECOND, 0)
        fromCal.set(Calendar.MILLISECOND, 0)
    }

    fun deleteItem(welsaTraId: Long, item: ProductReportRow) {
        dispatch(deleteRepository, AddRequestItem.RequestValues(welsaTraId, item),
            object : BasePresenter.Callback<AddRequestItem.ResponseValue> {
                override fun onSuccess(response: AddRequestItem.ResponseValue?) {
                    // The view gets back the same item object it passed in, so it can find and
                    // remove that row.
                    view.onItemDeleted(item)
                }

                override fun onError(responseError: ErrorResponse?) {
                    view.showDeleteError()
                }
            })
    }

    fun addToOrderEstimate(viewReportSoldProductObject: ProductReportRow, enteredQuantity: Double, vendor: VendorObject) {

        // The request holds the vendor's Id, the row's prodId and the entered quantity. On success
        // the view gets the WelsaTraObject from the response.
        dispatch(estimateRepository, AddVendorRequestItem.RequestValues(
            vendor.Id,
            viewReportSoldProductObject.prodId,
            enteredQuantity
        ),
            object : BasePresenter.Callback<AddVendorRequestItem.ResponseValue> {
                override fun onSuccess(response: AddVendorRequestItem.ResponseValue?) {
                    view.onOrderEstimateSaved(response!!.welsaTraObject)
                }

                override fun onError(responseError: ErrorResponse?) {
                    view.showOrderEstimateError()
                }
            })
    }

    fun loadReportBetween(welsaTraId: Long?, from: Date, to: Date) {
        val fromCal = Calendar.getInstance()
        fromCal.timeInMillis = from.time

        val toCal = Calendar.getInstance()
        toCal.timeInMillis = to.time
        // Worked case: from is 14:30 on day 10 and to is 09:00 on day 12. From becomes day 10 at
        // 00:00:00.000. To gets one day added, is reset to midnight and has 1 ms taken off, giving
        // day 12 at 23:59:59.999, so both end days are included in full.
        toCal.add(Calendar.DAY_OF_YEAR, 1)

        // Reset times to load data include time 00:00:00 -> 23:59:59
        resetTimeOfDay(fromCal)
        resetTimeOfDay(toCal)

        // Minus the last milisecond to exclude data of 00:00:00 next day
        toCal.add(Calendar.MILLISECOND, -1)

        loadReport(welsaTraId, fromCal.time, toCal.time)
    }

    fun loadToday(welsaTraId: Long?) {
        // The range runs from today's midnight to the current moment.
        val fromCal = Calendar.getInstance()
        resetTimeOfDay(fromCal)

        val toCal = Calendar.getInstance()

        loadReport(welsaTraId, fromCal.time, toCal.time)
    }

    fun loadLast30Days(welsaTraId: Long?) {
        val fromCal = Calendar.getInstance()
        // The start is midnight 30 days back and the end is now, so the range covers 30 whole past
        // days plus today so far.
        fromCal.add(Calendar.DAY_OF_YEAR, -30)
        resetTimeOfDay(fromCal)

        val toCal = Calendar.getInstance()

        loadReport(welsaTraId, fromCal.time, toCal.time)
    }

    fun loadLast7Days(welsaTraId: Long?) {
        val fromCal = Calendar.getInstance()
        // Same as the 30-day case, but the start is 7 days back.
        fromCal.add(Calendar.DAY_OF_YEAR, -7)
        resetTimeOfDay(fromCal)

        val toCal = Calendar.getInstance()

        loadReport(welsaTraId, fromCal.time, toCal.time)
    }

    fun setSelectedChoices(choices: List<MultiChoiceViewModel>?) {
        selectedChoices = choices
    }

}
