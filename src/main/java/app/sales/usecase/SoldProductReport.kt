/*
 * Builds a per-product stock report for a date range and, when filters are given, leaves out rows
 * that match any selected one. runRequest reads sold-product rows for the period plus two
 * per-product totals: pending temp orders and delivering quantities. toViewModel merges these into
 * a ProductReportRow and computes quantity. matchesFilters then tests that row against four flags
 * by their position. The result list keeps the DAO's row order.
 */
package app.sales.usecase

import com.velberio.minishop.MyApp
import report.ProductReportRow
import app.base.BasePresenter
import app.dao.ReqItemTempDao
import app.dao.factory.ReqItemTempDaoFactory
import app.dao.factory.ReqItemDaoFactory
import com.velberio.minishop.dao.localdb.ViewReportSoldProductDAO
import com.velberio.minishop.domain.dbobjects.ViewReportSoldProductObject
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import java.util.Date

class SoldProductReport(
    private val reportSoldProductDAO: ViewReportSoldProductDAO,
    private val reqItemTempDAO: ReqItemTempDao,
) : BasePresenter<SoldProductReport.RequestValues, SoldProductReport.ResponseValue>() {

    /**
     * filters is read by position: index 0 is backlog, 1 is temp orders, 2 is delivering and 3 is
     * negative stock. A non-null list therefore needs at least four entries.
     */
    class RequestValues(val welsaTraId:Long?, val from: Date, val to: Date,
    val filters: List<MultiChoiceViewModel>?): RequestParams

    class ResponseValue(val reportSoldProducts:List<ProductReportRow>): ResultData

    private fun toViewModel(
        item: ViewReportSoldProductObject,
        tempItems: Map<Long, Double>,
        deliveringItems: Map<Long, Double>
    )
            : ProductReportRow {
        val result = ProductReportRow()
        result.prodId = item.prodId
        result.productName = item.productName
        result.backlog = item.backlog.toDouble()
        result.code = item.code
        result.inStock = item.inStock.toDouble()
        result.available = result.inStock - result.reserved
        result.tempOrders = 0.0
        // A product absent from either map counts as 0 for that total.
        if(tempItems[result.prodId]!=null)
            result.tempOrders = tempItems[result.prodId] as Double

        result.deliveringQuantity = 0.0
        if(deliveringItems[result.prodId]!=null)
            result.deliveringQuantity = deliveringItems.getValue(result.prodId)

        // Stock on hand less everything still expected or pending for the product
        result.quantity = result.inStock - (result.deliveringQuantity + result.tempOrders + result.backlog)
          result.soldAmount = item.soldAmount.toDouble()
        return result
    }

    private fun hasTempOrders(viewModel: ProductReportRow): Boolean = viewModel.tempOrders > 0

    private fun hasDeliveringItems(viewModel: ProductReportRow): Boolean = viewModel.deliveringQuantity > 0

    /**
     * quantity is stock on hand minus the sum of delivering, temp orders and backlog. For example,
     * 5 - (2 + 3 + 1) gives -1, so this is true when the three together exceed the stock.
     */
    private fun hasNegativeStock(viewModel: ProductReportRow): Boolean = viewModel.quantity < 0

    private fun hasBacklog(viewModel: ProductReportRow): Boolean = viewModel.backlog > 0

    private fun matchesFilters(
        viewModel: ProductReportRow,
        filters: List<MultiChoiceViewModel>,
    ): Boolean {

        val hasBacklog = hasBacklog(viewModel)
        // A flag only counts when it is selected and the row has that condition; an unselected
        // flag never matches.
        val backlogMatch = filters[0].isSelected && hasBacklog
        val hasTempOrders = hasTempOrders(viewModel)
        val tempOrdersMatch = filters[1].isSelected && hasTempOrders
        val hasDeliveringItems = hasDeliveringItems(viewModel)
        val deliveringMatch = filters[2].isSelected && hasDeliveringItems
        val hasNegativeStock = hasNegativeStock(viewModel)
        val negativeStockMatch = filters[3].isSelected && hasNegativeStock

        // One true condition is enough. For example, a row with backlog 2 matches when filter 0 is
        // selected, even if nothing else holds.
        return backlogMatch
                || tempOrdersMatch
                || deliveringMatch
                || negativeStockMatch
    }

    override fun runRequest(requestValues: RequestValues?) {
        // The period bounds are passed as epoch milliseconds through Date.time.
        val items = reportSoldProductDAO.getReportSoldProductInPeriod(
            requestValues!!.from.time,
            requestValues.to.time
        )

        // Neither total is limited to the requested welsaTraId, because both calls take no
        // arguments.
        val reservedItems = ReqItemTempDaoFactory.getInstance().getSumOfOrderingByProduct()
        val deliveringItems = ReqItemDaoFactory.create(MyApp.context).getSumOfQuantityForDeliveringProduct()

        val viewModels = mutableListOf<ProductReportRow>()

        items.forEach {
            val elem = toViewModel(it, reservedItems, deliveringItems)
            // Rows that match any selected filter are left out of the report
            when {
                // A null filter list keeps every row.
                requestValues.filters != null -> {
                    if (!matchesFilters(elem, requestValues.filters)) {
                        viewModels.add(elem)
                    }
                }

                else -> viewModels.add(elem)
            }
        }
        notifySuccess(ResponseValue(viewModels))
    }
}
