/*
 * Runs the holding-list use cases through dispatch and routes each result to a HoldingListView
 * held by WeakRefPresenter. applyFilters loads the totals and stores the filter list, and
 * reloadItems replays that stored list. As a result, adding an item or syncing refreshes the
 * screen with the filters last applied. Deleting instead removes just that row from the view on
 * success. Load, sync and delete errors go to view.onResult, while a failed add goes to
 * onAddFailed.
 */
package app.holding

import app.base.ErrorResponse
import app.base.BasePresenter
import app.preorder.DeleteUseCase
import app.preorder.LoadTotalUseCase
import app.preorder.SyncUseCase
import app.requisition.suggest.AddItemUseCase
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.domain.viewmodels.POHoldingListViewModel
import com.velberio.minishop.phone.commons.WeakRefPresenter

/**
 * The view goes to WeakRefPresenter and is reached later through view; the use cases are copied
 * into private fields in init.
 */
class HoldingListPresenterImpl(
    view: HoldingListView,
    loadTotalProductInHoldingPOUseCase: LoadTotalUseCase,
    addReqItemTempToWelsaTraUseCase: AddItemUseCase,
    syncPreOrderItemUseCase: SyncUseCase,
    deletePreOrderItemUseCase: DeleteUseCase,
) : WeakRefPresenter<HoldingListView>(view), HoldingListPresenter {

    private val loadTotalUseCase: LoadTotalUseCase
    private val addToWelsaTraUseCase: AddItemUseCase
    private val syncUseCase: SyncUseCase
    private val deleteUseCase: DeleteUseCase
    /**
     * Last list passed to applyFilters; it is null until the first call and is passed again by
     * reloadItems.
     */
    private var filters: List<MultiChoiceViewModel>? = null

    init {
        loadTotalUseCase = loadTotalProductInHoldingPOUseCase
        addToWelsaTraUseCase = addReqItemTempToWelsaTraUseCase
        syncUseCase = syncPreOrderItemUseCase
        deleteUseCase = deletePreOrderItemUseCase
    }

    override fun applyFilters(filters: List<MultiChoiceViewModel>?) {
        this.filters = filters
        // The filters travel with the request; on success, the returned items replace whatever the
        // view is showing.
        dispatch(loadTotalUseCase, LoadTotalUseCase.Request(filters), object : BasePresenter.Callback<LoadTotalUseCase.Response> {
            override fun onSuccess(response: LoadTotalUseCase.Response?) {
                val items = response!!.items
                view.showHoldingItems(items)
            }

            override fun onError(error: ErrorResponse?) {
                view.onResult(error)
            }
        })
    }

    fun reloadItems() {
        // for the previous filter content
        applyFilters(filters)
    }

    override fun addToWelsaTra(welsaTraId: Long, item: POHoldingListViewModel, amount: Double) {
        // The request carries only the item's prodId and the amount, not the whole row; on success
        // the list reloads so the changed totals appear.
        dispatch(addToWelsaTraUseCase, AddItemUseCase.AddItemRequest(welsaTraId, item.prodId, amount),
            object : BasePresenter.Callback<AddItemUseCase.AddItemResponse> {
                override fun onSuccess(response: AddItemUseCase.AddItemResponse?) {
                    reloadItems()
                }

                override fun onError(error: ErrorResponse?) {
                    view.onAddFailed()
                }
            })
    }

    override fun sync() {
        dispatch(syncUseCase, SyncUseCase.Request(), object : BasePresenter.Callback<SyncUseCase.Response> {
            override fun onSuccess(response: SyncUseCase.Response?) {
                reloadItems()
            }

            override fun onError(error: ErrorResponse?) {
                view.onResult(error)
            }
        })
    }

    override fun deleteItem(item: POHoldingListViewModel) {
        // Deletes by prodId, and on success removes only that row locally instead of reloading, so
        // the other rows keep their order.
        dispatch(deleteUseCase, DeleteUseCase.Request(item.prodId),
            object : BasePresenter.Callback<DeleteUseCase.Response> {
                override fun onSuccess(response: DeleteUseCase.Response?) {
                    view.removeItem(item)
                }

                override fun onError(error: ErrorResponse?) {
                    view.onResult(error)
                }
            })
    }

}
