/*
 * Shows how many of each product sold over a period and lets the user act on each row, either to
 * start an order estimate or, when tied to an existing estimate, to remove the row from it. Loads
 * start in applyPeriodFilter or in the period and range callbacks, all of which hand welsaTraId
 * and dates to ReportSoldProductPresenter. The presenter answers through the view methods, such as
 * showReport, showEmptyState and onOrderEstimateSaved. For an order, onOrderClick opens a quantity
 * dialog, onVendorSelectRequested keeps the quantity in enteredValue and opens a vendor dialog,
 * and onVendorChosen passes both to the presenter. Filter choices arrive by EventBus only while
 * the fragment is started.
 */
package app.report.sold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogInputDecimal
import app.dialog2.ConfirmDialog
import app.dialog2.DateRangeDialog
import app.order.LineTotals
import app.valnevia.ValneViaFragment
import app.resources2.ViewIds
import app.util3.DateUtils
import app.util3.PreferenceStore
import report.ProductReportRow
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import com.velberio.minishop.domain.dbobjects.VendorObject
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.domain.viewmodels.RangeType
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import com.velberio.minishop.phone.commons.PhoneMain
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import dialogs.SelectDateRangeDialog
import dialogs.SelectDateRangeDialog.PeriodType
import dialogs.SelectVendorDialog
import java.util.Date

/**
 * Report of sold products over a chosen period. Rows either start an order estimate (vendor and
 * quantity chosen via dialogs) or, when opened with a positive welsaTraId, are removed from that
 * estimate.
 */
class ReportSoldProductFragment constructor() : PhoneBaseFragment(), ReportSoldProductView,
    ReportSoldProductAdapter.OnItemActionListener, SelectDateRangeDialog.DateRangeListener,
    DateRangeDialog.DateRangeListener, DialogInputDecimal.DecimalInputListener<ProductReportRow>,
    SelectVendorDialog.VendorSelectListener {

    override fun getScreenClass(): String {
        return "ReportSoldProductFragment"
    }

    private var welsaTraId: Long? = null
    private var adapter: ReportSoldProductAdapter? = null
    private val presenter = ReportSoldProductPresenter(this)
    private var periodType = PeriodType.SEVEN_DAYS
    /**
     * Written by onVendorSelectRequested and read later by onVendorChosen, so it holds the last
     * quantity entered before the vendor dialog returns.
     */
    private var enteredValue : Double = 0.0
    /**
     * False hides the title bar, and it also makes applyPeriodFilter load the filter choices from
     * preferences.
     */
    private var showTitle = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no stored id the default -1 is read, so welsaTraId is null only when no
            // arguments were set at all. Both null and -1 fail the "> 0" checks below and mean "no
            // order estimate".
            welsaTraId = it.getLong(ARG_REQ_TEMP_ID, -1)
            showTitle = it.getBoolean(ARG_REQ_SHOW_TITLE, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_report_sold_product, container, false)
    }

    @Subscribe
    fun onEventFilterChanged(filters: List<MultiChoiceViewModel>) {
        presenter.setSelectedChoices(filters)
        // When showTitle is false, applyPeriodFilter replaces these choices with the stored filter
        // before loading.
        applyPeriodFilter()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop on the same instance, so onEventFilterChanged is wired
        // up only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.rcvSoldProductItems).layoutManager =
            LinearLayoutManager(context)
        // popBackStackImmediate closes this screen at once. If fragmentManager is null, the click
        // does nothing.
        view.findViewById<ImageButton>(ViewIds.imbClose).setOnClickListener { fragmentManager?.popBackStackImmediate()
        }
        view.findViewById<FloatingActionButton>(ViewIds.fbMoreOptions).setOnClickListener {
            // periodType is passed in so the dialog opens on the current choice.
            val selectDateRangeDialog = SelectDateRangeDialog(periodType, this)
            fragmentManager?.let { selectDateRangeDialog.show(it,
                "DialogSelectDateRangeNew"
            ) }
        }
        if(showTitle){
            view.findViewById<RelativeLayout>(ViewIds.layoutTitle).visibility = View.VISIBLE
        }else {
            view.findViewById<RelativeLayout>(ViewIds.layoutTitle).visibility = View.GONE
        }
        applyPeriodFilter()
    }

    /**
     * Reads the period from preferences on each call instead of using the field. A CUSTOM range is
     * never stored, so a reload after a filter change falls back to the last stored preset. Any
     * stored value other than TODAY or SEVEN_DAYS loads the last 30 days.
     */
    private fun applyPeriodFilter(){
        if (!showTitle) {
            presenter.setSelectedChoices(
                PreferenceStore.getInstance().getSuggestProductsFilter(context)
            )
        }
        this.periodType =
            PreferenceStore.getInstance().getReportSoldProductPeriod(context)
        when(periodType){
            PeriodType.TODAY -> {
                presenter.loadToday(welsaTraId)
            }
            PeriodType.SEVEN_DAYS -> {
                presenter.loadLast7Days(welsaTraId)
            }
            PeriodType.THIRTY_DAYS -> {
                presenter.loadLast30Days(welsaTraId)
            }
            else -> {
                presenter.loadLast30Days(welsaTraId)
            }
        }
    }

    /**
     * Sets the progress indicator to VISIBLE, and hideLoading sets it back to GONE.
     */
    override fun showContent() {
        requireView().findViewById<RelativeLayout>(ViewIds.progressIndicator).visibility =
            View.VISIBLE
    }

    override fun hideLoading() {
        requireView().findViewById<RelativeLayout>(ViewIds.progressIndicator).visibility =
            View.GONE
    }

    override fun showReport(
        reportSoldProductObjects: List<ProductReportRow>,
        from: Date,
        to: Date
    ) {
        // Hides the empty message that showEmptyState may have shown for an earlier load.
        val textString = requireView().findViewById<TextView>(ViewIds.tvEmptyMessage)
        textString.visibility = View.GONE

        requireView().findViewById<RecyclerView>(ViewIds.rcvSoldProductItems).visibility =
            View.VISIBLE

        // Only a positive welsaTraId, meaning a fragment tied to an existing order estimate, gets
        // the adapter created with true.
        adapter = if(welsaTraId != null && welsaTraId!!>0){
            // A new adapter is built on each report. The rows are copied into a mutable list so
            // that removeItem can change it later.
            ReportSoldProductAdapter(
                reportSoldProductObjects.toMutableList(),
                this,true)
        }else{
            ReportSoldProductAdapter(
                reportSoldProductObjects.toMutableList(),
                this,false)
        }

        requireView().findViewById<RecyclerView>(ViewIds.rcvSoldProductItems)
            .adapter = adapter

        // Both dates go through the same formatter. A one-day range such as TODAY shows one date,
        // and a longer one shows the from label, a colon and both dates joined by " - ".
        val fromString = DateUtils.formatDate(context, from)
        val toString = DateUtils.formatDate(context, to)
        val fromText = getString(R.string.from)
        if (fromString == toString) requireView().findViewById<TextView>(ViewIds.tvPeriod).text =
            fromString
        else requireView().findViewById<TextView>(ViewIds.tvPeriod).text =
            String.format(
                "%s:%s - %s",
                fromText, fromString, toString
            )

    }

    override fun showEmptyState() {
        requireView().findViewById<TextView>(ViewIds.tvEmptyMessage).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.rcvSoldProductItems).visibility =
            View.GONE
    }

    /**
     * Dates come as ints and are turned into Date by DateUtils.dateFromInt. This range is loaded
     * but not saved as the preferred period.
     */
    override fun onRangeSelected(fromDate: Int, toDate: Int) {
        presenter.loadReportBetween(
            welsaTraId, DateUtils.dateFromInt(fromDate), DateUtils.dateFromInt(
                toDate
            )
        )
    }

    override fun onPeriodSelected(periodType: PeriodType) {
        // The field is set even for CUSTOM, so the next period dialog opens on CUSTOM while the
        // stored preference keeps the earlier preset.
        this.periodType = periodType
        when(periodType){
            PeriodType.TODAY -> {
                // Each preset loads first and is then saved, so applyPeriodFilter picks it up on
                // later loads.
                presenter.loadToday(welsaTraId)
                PreferenceStore.getInstance().setReportSoldProductPeriod(
                    context,
                    periodType
                )
            }
            PeriodType.SEVEN_DAYS -> {
                presenter.loadLast7Days(welsaTraId)
                PreferenceStore.getInstance().setReportSoldProductPeriod(
                    context,
                    periodType
                )
            }
            PeriodType.CUSTOM -> {
                // CUSTOM does not load here. The load happens in onRangeSelected once the user
                // picks a range of up to 366 days.
                val dialog = DateRangeDialog(context, RangeType.DAY)
                dialog.setListener(this)
                dialog.setMaxDays(366)
                dialog.show()
            }
            PeriodType.THIRTY_DAYS -> {
                presenter.loadLast30Days(welsaTraId)
                PreferenceStore.getInstance().setReportSoldProductPeriod(
                    context,
                    periodType
                )
            }
            else -> {}
        }
    }

    override fun showDeleteError() {
        Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
    }

    /**
     * The row is not used. Only a fixed message is shown, telling the user the vendor is still
     * delivering.
     */
    override fun onDeliveryClick(item: ProductReportRow) {
        showError(
            R.string.vendor_is_delivering,
            R.string.you_ordered_and_sent_to_vendor_but_not_received_msg
        )
    }

    /**
     * The row is not used. Only a fixed message is shown, telling the user the order is still in
     * the holding list.
     */
    override fun onHoldingListClick(item: ProductReportRow) {
        showError(
            R.string.created_order_but_not_send_to_vendor,
            R.string.you_create_ordered_but_still_in_holding_list
        )
    }

    override fun onVendorSelectRequested(enteredValue: Double, obj: ProductReportRow) {
        val dialog = SelectVendorDialog(obj, this)
        // The dialog shows only while a fragmentManager exists, but the quantity is stored either
        // way.
        fragmentManager?.let {
            dialog.show(
                it,
                "DialogSelectVendorByProduct"
            )
        }
        this.enteredValue = enteredValue
    }

    override fun onItemDeleted(deletedItem: ProductReportRow) {
        // Removes the row from the adapter now on screen. If no report has been shown yet, adapter
        // is null and nothing happens.
        adapter?.removeItem(deletedItem)
    }

    override fun onOrderEstimateSaved(welsaTraObject: WelsaTraObject?) {
        // The saved estimate is attached to the dialog so that onConfirm gets it back as item.
        val dialog = ConfirmDialog<WelsaTraObject>(context, R.string.create_req_temp_success_title, R.string.create_req_temp_success_msg)
        dialog.setData(welsaTraObject)
        dialog.setListener(object : ConfirmDialog.ConfirmListener<WelsaTraObject?> {
            override fun onConfirm(item: WelsaTraObject?) {
                // Only a PhoneMain host can open ValneViaFragment. With any other host,
                // confirming does nothing.
                if(activity is PhoneMain){
                    (activity as PhoneMain?)!!.showFragment(
                        ValneViaFragment.newInstance(item?.welsaTraId))
                }
            }

            override fun onCancel(item: WelsaTraObject?) {
            }
        })
        dialog.show()
    }

    override fun onOrderClick(item: ProductReportRow) {
        // For a positive welsaTraId, a click removes the row from that estimate instead of ordering
        // it. Rows with negative quantity need confirmation first. The early return skips the
        // quantity dialog.
        welsaTraId?.let {
            if(it > 0){
                if(item.quantity<0){
                    showNegativeQuantityWarning(item)
                }else{
                    presenter.deleteItem(it,item)
                }
                return
            }
        }
        val dialogBuilder =
            DialogInputDecimal.Builder(item, this)
        // The quantity field is prefilled with the sold quantity when it is positive. Otherwise it
        // starts at 1.0, so a row with 3.5 prefills 3.5 and one with 0 or -2 prefills 1.0.
        if(item.quantity>0){
            dialogBuilder.setValue(item.quantity)
        }else{
            dialogBuilder.setValue(1.0)
        }
        // The highest value the quantity dialog accepts is set to item.unitPrice.
        dialogBuilder.setMaxValue(item.unitPrice)
        fragmentManager?.let { dialogBuilder.create().show(it, "DialogInputDecimal") }
    }

    /**
     * No data is set on this dialog, so onConfirm gets a null item and works on the captured
     * reportRow instead.
     */
    private fun showNegativeQuantityWarning(reportRow: ProductReportRow) {
        val dialog =
            ConfirmDialog<LineTotals>(context, R.string.warning, R.string.dialog_order_product_with_negative_quantity_msg)
        dialog.setListener(object : ConfirmDialog.ConfirmListener<LineTotals?> {
            override fun onConfirm(item: LineTotals?) {
                // welsaTraId!! holds because this dialog is only shown from the onOrderClick branch
                // where welsaTraId is positive.
                presenter.deleteItem(welsaTraId!!,reportRow)
            }

            override fun onCancel(item: LineTotals?) {}
        })
        dialog.show()
    }

    override fun showOrderEstimateError() {
        // Uses the same message as showLoadError, so the two failures look alike to the user.
        showError(R.string.error, R.string.there_is_error_while_process_data)
    }

    override fun showLoadError() {
        showError(R.string.error, R.string.there_is_error_while_process_data)
    }

    override fun onVendorChosen(viewReportSoldProductObject: ProductReportRow, vendor: VendorObject) {
        // Uses the enteredValue stored by onVendorSelectRequested, so this is correct only when
        // that call came first for the same order.
        presenter.addToOrderEstimate(viewReportSoldProductObject,enteredValue,vendor)
    }

    companion object {
        private const val ARG_REQ_TEMP_ID = "ARG_REQ_TEMP_ID"
        private const val ARG_REQ_SHOW_TITLE = "ARG_REQ_SHOW_TITLE"

        @JvmStatic
        fun newInstance(): ReportSoldProductFragment {
            // Passing null leaves ARG_REQ_TEMP_ID out of the bundle, so onCreate reads -1 and the
            // fragment starts order estimates instead of removing rows.
            return newInstanceWithArgs(null,true)
        }

        @JvmStatic
        fun newInstanceWithArgs(welsaTraId: Long?,showTitle: Boolean): ReportSoldProductFragment {
            // Arguments are always set here, so a fragment made by these factories always gets a
            // non-null welsaTraId in onCreate.
            val fragment = ReportSoldProductFragment()
            val bundle = Bundle()
            if (welsaTraId != null) {
                // Only a non-null id is stored. Whether removal mode is on is decided later by the
                // "> 0" checks.
                bundle.putLong(ARG_REQ_TEMP_ID, welsaTraId)
            }
            bundle.putBoolean(ARG_REQ_SHOW_TITLE, showTitle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
