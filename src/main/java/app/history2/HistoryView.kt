/*
 * Declares the display callbacks for history: loading and empty states, pickers, item and search
 * lists, products, a temporary purchase order by id, and a revenue and cash summary.
 */
package app.history2

import com.velberio.minishop.domain.dbobjects.AbstractModel
import com.velberio.minishop.domain.dbobjects.ProductObject
import com.velberio.minishop.domain.dbobjects.ViewHistoryObject
import app.base.BaseView
import java.math.BigDecimal

interface HistoryView : BaseView {
    fun showPeriodPicker()

    fun showEmptyState()

    fun showItems(items: List<AbstractModel>)

    fun showLoading()

    fun showDatePicker()

    fun showTempPurchaseOrder(tempPOId: Long)

    fun showProducts(result: List<ProductObject>)

    fun showHistorySummary(
        viewHistoryObjects: List<ViewHistoryObject>,
        totalRevenue: BigDecimal,
        totalCash: BigDecimal
    )

    fun showSearchResults(items: List<AbstractModel>)

    override fun hideLoading()
}
