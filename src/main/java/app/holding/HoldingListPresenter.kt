/*
 * Declares the holding-list actions a view can request: filtering, adding to a welsaTra, syncing
 * and deleting.
 */
package app.holding

import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.domain.viewmodels.POHoldingListViewModel

interface HoldingListPresenter {

    fun applyFilters(filters: List<MultiChoiceViewModel>?)

    fun addToWelsaTra(welsaTraId: Long, item: POHoldingListViewModel, amount: Double)

    fun sync()

    fun deleteItem(item: POHoldingListViewModel)
}
