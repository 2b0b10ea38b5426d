/*
 * Declares the history actions: reload and page the list, load one purchase order by id, set a
 * period, filter by search type and dates, and clear filters.
 */
package app.history2

import app.connection.DateRange
import java.util.Date

interface HistoryPresenter {
    fun reloadHistory()

    fun loadPurchaseOrder(poId: Long)

    fun loadNextPage()

    fun setHistoryPeriod(historyConfigPeriodType: DateRange)

    fun filterHistory(
        searchType: SearchType,
        keyword: String,
        from: Date,
        to: Date,
        referenceId: Long? = null
    )

    fun clearFilters()

    fun filterBySearchType(searchType: SearchType, keyword: String)
}
