/*
 * Callbacks a holding-list presenter uses to show rows, drop one and report a failed add.
 */
package app.holding

import app.base.BaseView
import com.velberio.minishop.domain.viewmodels.POHoldingListViewModel

interface HoldingListView : BaseView {

    fun removeItem(item: POHoldingListViewModel)

    fun showHoldingItems(poHoldingListViewModels: MutableList<POHoldingListViewModel>)

    fun onAddFailed()
}
