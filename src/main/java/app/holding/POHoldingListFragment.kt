/*
 * Shows the holding list and turns row taps into presenter calls. The fragment acts as the
 * HoldingListView for the Koin-injected presenter and as the adapter's OrderListener. The
 * presenter pushes loaded rows back through showHoldingItems, and row buttons come back as
 * listener calls. Filters come first from PreferenceStore when the view is created, then from
 * filter lists posted on EventBus while the fragment is started. Every order uses welsaTraId from
 * the arguments, which is -1 when none was given.
 */
package app.holding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogInputDecimal
import app.dialog2.ConfirmDialog
import app.resources2.ViewIds
import app.util3.PreferenceStore
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.domain.viewmodels.POHoldingListViewModel
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class POHoldingListFragment : PhoneBaseFragment(), HoldingListView, HoldingListAdapter.OrderListener {

    /**
     * Read from ARG_REQ_TEMP_ID in onCreate; it stays -1 when newInstance got null, because then
     * the key is never written.
     */
    var welsaTraId = -1L
        private set

    private var adapter: HoldingListAdapter? = null

    private var filters: List<MultiChoiceViewModel>? = null
    /**
     * Lazy Koin injection that passes this fragment as the parameter, so the presenter is built on
     * first use.
     */
    val presenter: HoldingListPresenter by inject { parametersOf(this) }

    override fun getScreenClass(): String {
        return "POHoldingListFragment"
    }

    companion object {
        @JvmStatic
        fun newInstance(welsaTraId: Long?) = POHoldingListFragment().apply {
            arguments = Bundle().also{

                if(welsaTraId != null){
                    it.putLong("ARG_REQ_TEMP_ID",welsaTraId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            welsaTraId = it.getLong("ARG_REQ_TEMP_ID",-1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_po_holding_list, container, false)

    override fun onVendorDelivering() {
        showError(R.string.vendor_is_delivering, R.string.you_ordered_and_sent_to_vendor_but_not_received_msg)
    }

    override fun onOrderClicked(item: POHoldingListViewModel) {
        // A negative estimate would order a negative amount, so the user must confirm first; for
        // example, an estimate of -3 opens the dialog and confirming adds -3. A zero or positive
        // estimate is added straight away.
        if (item.estimateOrderToVendor < 0) {
            // confirm to order
            val clickedItem = item
            val dialog = ConfirmDialog<POHoldingListViewModel>(
                context,
                R.string.warning,
                R.string.dialog_order_product_with_negative_quantity_msg
            ).apply {
                setListener(object : ConfirmDialog.ConfirmListener<POHoldingListViewModel> {
                    override fun onConfirm(item: POHoldingListViewModel?) {
                        // The clicked row is sent, not the item handed back by the dialog.
                        presenter.addToWelsaTra(welsaTraId, clickedItem, clickedItem.estimateOrderToVendor)
                    }

                    override fun onCancel(item: POHoldingListViewModel?) {
                        // no op
                    }
                })
            }
            dialog.show()
        } else {
            presenter.addToWelsaTra(welsaTraId, item, item.estimateOrderToVendor)
        }
    }

    /**
     * A long press lets the user type the amount, prefilled with the estimate; the typed value is
     * sent in its place, so entering 12 for an estimate of 5 adds 12.
     */
    override fun onOrderLongClicked(item: POHoldingListViewModel) {
        val dialog = DialogInputDecimal(item,
            object : DialogInputDecimal.Listener<POHoldingListViewModel> {
                override fun onValueEntered(enteredValue: Double, obj: POHoldingListViewModel) {
                    presenter.addToWelsaTra(welsaTraId, item, enteredValue)
                }
            },
            defaultValue = item.estimateOrderToVendor)
        dialog.show(requireActivity().supportFragmentManager, "DialogInputDecimal")
    }

    override fun onOrderNotSentToVendor() {
        showError(R.string.created_order_but_not_send_to_vendor, R.string.you_create_ordered_but_still_in_holding_list)
    }

    override fun onDeleteClicked(item: POHoldingListViewModel) {
        presenter.deleteItem(item)
    }

    /**
     * Called by the presenter after a successful delete; it does nothing if no list has been shown
     * yet.
     */
    override fun removeItem(item: POHoldingListViewModel) {
        adapter?.removeItem(item)
    }

    override fun showHoldingItems(poHoldingListViewModels: MutableList<POHoldingListViewModel>) {
        // Each load builds a fresh adapter around the presenter's list; a later removeItem mutates
        // this same list.
        adapter = HoldingListAdapter(poHoldingListViewModels, this)
        requireView().findViewById<RecyclerView>(ViewIds.rcvListProducts).adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    /**
     * EventBus calls this for posted filter lists; the new list is stored and a fresh load starts.
     */
    @Subscribe
    fun onFilterChangedEvent(filterList: List<MultiChoiceViewModel>) {
        filters = filterList
        presenter.applyFilters(filterList)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so filter events posted while the fragment
        // is stopped are not received here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved filters seed the first load, so the list opens with the last stored filter.
        filters = PreferenceStore.getInstance().getSuggestProductsFilter(context)
        presenter.applyFilters(filters)
        bindSyncButton()

        requireView().findViewById<RecyclerView>(ViewIds.rcvListProducts).layoutManager =
            LinearLayoutManager(context)
    }

    /**
     * Sync needs confirmation: only onConfirm calls presenter.sync, and a successful sync reloads
     * with the current filters.
     */
    private fun bindSyncButton() {
        requireView().findViewById<FloatingActionButton>(ViewIds.fbSync).setOnClickListener {
            val dialog = ConfirmDialog<Long>(
                requireContext(),
                R.string.sync_holding_items,
                R.string.sync_holding_items_confirmation_message
            )
            dialog.setListener(object : ConfirmDialog.ConfirmListener<Long> {
                override fun onConfirm(item: Long?) {
                    presenter.sync()
                }

                override fun onCancel(item: Long?) {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    override fun onAddFailed() {
        // no op
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
