/*
 * Shows a filterable history list and forwards the user's filter choices to a presenter, which
 * answers through the HistoryView callbacks. The fields filterType, fromDate and toDate are shared
 * state. The spinner, radio group, date pickers and keyword box write these fields, and the OK
 * button and keyword watcher read them. When the view is created, onCreateView first sets the
 * range to today, then onViewCreated wires the listeners, moves fromDate to the configured default
 * period and runs the first query, and only after that writes the date labels. Presenter callbacks
 * fill either historyAdapter with history rows and totals, or selectedModelHolder with candidate
 * customers, users or products.
 */
package app.history

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.AbstractModel
import com.velberio.minishop.domain.dbobjects.ProductObject
import com.velberio.minishop.domain.dbobjects.ViewHistoryObject
import com.velberio.minishop.phone.commons.PhoneBaseFragment
import com.velberio.minishop.phone.commons.PhoneMain
import app.connection.DateRange
import app.dialog.DatePickerDialog2
import app.dialog.PoReviewDialog
import app.dialog2.PaymentDetailDialog
import app.dialog2.ReturnProductsDialog
import app.fragment.PurchaseMainFragment
import app.history2.HistoryPresenter
import app.history2.HistoryView
import app.history2.SearchType
import history.HistoryPresenter as HistoryPresenterImpl
import app.util3.AppLog
import app.util3.AppSettings
import app.util3.DateUtils
import app.util3.NumberFormatUtils
import kotlinx.android.synthetic.main.fragment_history.*
import ui.adapters.GenericItemAdapter
import ui.adapters.HistoryAdapter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HistoryFragment : PhoneBaseFragment(), HistoryView, HistoryAdapter.HistoryListener {

    /**
     * Current search mode; it is read by the keyword watcher, the OK button and updatePeriodLabel,
     * so each filter switcher sets it before doing anything else.
     */
    private var filterType: SearchType = SearchType.PERIOD
    /**
     * Both dates are placeholders until onCreateView sets them to the start and end of today.
     */
    private var fromDate: Date = Date()
    private var toDate: Date = Date()
    /**
     * The main history rows shown in historyMainListRecyclerView.
     */
    private val historyAdapter = HistoryAdapter()
    /**
     * Holds the selectable filter options; its selectedItem supplies the id that the OK button
     * passes to filterHistory, or null when nothing is picked.
     */
    private val selectedModelHolder = GenericItemAdapter()
    /**
     * The presenter is built with this fragment as its view when the instance is created, which is
     * before any layout exists.
     */
    val presenter: HistoryPresenter = HistoryPresenterImpl(this)

    companion object {
        @JvmStatic
        fun create(): HistoryFragment = HistoryFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set default date range to today
        val calendar = Calendar.getInstance()
        // Time fields are zeroed so fromDate is midnight at the start of the current day in the
        // default time zone; at 14:30, for example, it becomes 00:00:00.000 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        fromDate = Date(calendar.timeInMillis)

        val endCalendar = Calendar.getInstance()
        // The end is set to 23:59:59.999 so a range that ends today includes every record of
        // today.
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        toDate = Date(endCalendar.timeInMillis)

        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are registered first; applyDefaultPeriod then replaces fromDate before
        // initDateLabels formats it, so the labels show the configured period rather than the
        // defaults set by onCreateView.
        setupViews()
        applyDefaultPeriod()
        initDateLabels()
    }

    // ─────────────────────────────────────────────────────────────
    // Filter type switchers — each one updates the filterType field
    // and toggles which panels are visible
    // ─────────────────────────────────────────────────────────────

    private fun showPeriodFilter() {
        // showPeriodLayout already hides the keyword layout; the panels below are set explicitly
        // for this mode.
        filterType = SearchType.PERIOD
        showPeriodLayout()
        radioGroupPeriodTypes.visibility = View.VISIBLE
        historyKeywordTextInputLayout.visibility = View.GONE
        historyFilterSearchKeywordEditText.visibility = View.INVISIBLE
        historyFilterSelectItemInListTextView.visibility = View.INVISIBLE
        historyFilterOptionReferenceRecyclerView.visibility = View.INVISIBLE
        
        // Register the period listener and check the configured default period
        setupPeriodRadio()
    }

    /**
     * Product mode keeps the period layout and shows the search box and option list, then asks the
     * presenter to clear its filters.
     */
    private fun showProductFilter() {
        filterType = SearchType.PRODUCT
        showPeriodLayout()
        radioGroupPeriodTypes.visibility = View.GONE
        historyKeywordTextInputLayout.visibility = View.GONE
        historyFilterSearchKeywordEditText.visibility = View.VISIBLE
        historyFilterOptionReferenceRecyclerView.visibility = View.VISIBLE
        historyFilterSelectItemInListTextView.visibility = View.VISIBLE
        historyFilterSelectItemInListTextView.text = context?.getString(R.string.select_a_product)
        presenter.clearFilters()
    }

    /**
     * PO mode is the only switcher that hides the period layout; this leaves the keyword input as
     * the only filter input.
     */
    private fun showPurchaseFilter() {
        filterType = SearchType.PURCHASE
        radioGroupPeriodTypes.visibility = View.GONE
        historyKeywordTextInputLayout.visibility = View.VISIBLE
        historyFilterSearchKeywordEditText.visibility = View.INVISIBLE
        historyFilterOptionReferenceRecyclerView.visibility = View.INVISIBLE
        historyFilterSelectItemInListTextView.visibility = View.INVISIBLE
        hidePeriodLayout()
    }

    /**
     * User mode shows both the keyword input and the option list, then calls reloadHistory.
     */
    private fun showUserFilter() {
        filterType = SearchType.USER
        showPeriodLayout()
        radioGroupPeriodTypes.visibility = View.GONE
        historyKeywordTextInputLayout.visibility = View.VISIBLE
        historyFilterSearchKeywordEditText.visibility = View.VISIBLE
        historyFilterOptionReferenceRecyclerView.visibility = View.VISIBLE
        historyFilterSelectItemInListTextView.visibility = View.VISIBLE
        historyFilterSelectItemInListTextView.text = context?.getString(R.string.select_an_user)
        presenter.reloadHistory()
    }

    /**
     * Customer mode uses the same panels as user mode, but calls presenter.loadNextPage.
     */
    private fun showCustomerFilter() {
        filterType = SearchType.CUSTOMER
        showPeriodLayout()
        radioGroupPeriodTypes.visibility = View.GONE
        historyKeywordTextInputLayout.visibility = View.VISIBLE
        historyFilterSearchKeywordEditText.visibility = View.VISIBLE
        historyFilterOptionReferenceRecyclerView.visibility = View.VISIBLE
        historyFilterSelectItemInListTextView.visibility = View.VISIBLE
        historyFilterSelectItemInListTextView.text = context?.getString(R.string.select_a_customer)
        presenter.loadNextPage()
    }


    // ─────────────────────────────────────────────────────────────
    // Overlay / panel visibility helpers
    // ─────────────────────────────────────────────────────────────

    private fun showOptions() {
        // The overlay and the options panel are always shown and hidden together; tapping the
        // overlay or pressing back closes them.
        historyOverlay.visibility = View.VISIBLE
        historyOptionsLayout.visibility = View.VISIBLE
    }

    private fun hideOverlay() {
        historyOverlay.visibility = View.GONE
        historyOptionsLayout.visibility = View.GONE
    }

    /**
     * The period and keyword layouts are toggled in opposite directions; callers that want both
     * hidden set the keyword layout to GONE afterwards.
     */
    private fun showPeriodLayout() {
        historyPeriodLayout.visibility = View.VISIBLE
        historyKeywordTextInputLayout.visibility = View.GONE
    }

    private fun hidePeriodLayout() {
        historyPeriodLayout.visibility = View.GONE
        historyKeywordTextInputLayout.visibility = View.VISIBLE
    }

    /**
     * Opens the order review dialog for a history item.
     */
    private fun openOrderDetail(item: ViewHistoryObject) {
        // The dialog receives the item's Id, and setDebtInfo receives the item's TrackId.
        val dialog = PoReviewDialog(phoneActivity, item.Id)
        dialog.setDebtInfo(true, item.TrackId)
        dialog.showPoReviewDialog()
    }

    private fun openTracking(item: ViewHistoryObject) {
        PaymentDetailDialog(activity).showDetail(item.TrackId)
    }

    private fun openProductDetail(item: ViewHistoryObject) {
        ReturnProductsDialog(activity, item.Id).show()
    }

    /** Updates the period label. */
    private fun updatePeriodLabel() {
        // In PO mode the label shows a fixed "filter by PO" text instead of dates.
        if (filterType == SearchType.PURCHASE) {
            historyPeriodTextView.text = getString(R.string.filter_by_po)
        } else {
            updateDateRangeLabel()
        }
    }

    private fun updateDateRangeLabel() {
        // Days are compared as yyyy-MM-dd strings, so the times set on fromDate and toDate are
        // ignored; the label reads "today" only when both dates fall on the current day, and if
        // fromDate was moved back 7 days the formatted range is shown instead.
        val today = Calendar.getInstance().time
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val todayStr = sdf.format(today)
        val fromStr = sdf.format(fromDate)
        val toStr = sdf.format(toDate)

        if (todayStr == fromStr && todayStr == toStr) {
            historyPeriodTextView.text = getString(R.string.today)
        } else {
            historyPeriodTextView.text =
                "${DateUtils.formatDate(context, fromDate)} - ${DateUtils.formatDate(context, toDate)}"
        }
    }

    // ─────────────────────────────────────────────────────────────
    // View setup  (one function per concern)
    // ─────────────────────────────────────────────────────────────

    private fun setupViews() {
        // The option list adapter is not attached here; initDateLabels attaches it through
        // setupFilterOptions.
        setupMoreOptions()
        setupHomeMenu()
        setupOverlay()
        setupSearchType()
        setupOkButton()
        setupMainList()
        setupFromDate()
        setupToDate()
        setupKeywordSearch()
    }

    private fun setupMoreOptions() {
        historyMoreOptionImageButton.setOnClickListener { showOptions() }
    }

    private fun setupHomeMenu() {
        historyHomeMenuImageButton.setOnClickListener {
            // The drawer opens only when the host activity is PhoneMain; otherwise the tap does
            // nothing.
            if (activity is PhoneMain) {
                (activity as PhoneMain).openDrawer()
            }
        }
    }

    private fun setupOverlay() {
        historyOverlay.setOnClickListener { hideOverlay() }
    }

    private fun setupSearchType() {
        historySearchTypeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Spinner positions map to modes as shown; any other position leaves the
                    // current mode unchanged.
                    when (position) {
                        0 -> showPeriodFilter()   // Filter by Dates
                        1 -> showCustomerFilter() // Filter by Customer
                        2 -> showUserFilter()     // Filter by User
                        3 -> showPurchaseFilter() // Filter by PO
                        4 -> showProductFilter()  // Filter by Products
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        // The separate button opens the spinner's dropdown by forwarding a click to it.
        historySearchTypeButton.setOnClickListener {
            historySearchTypeSpinner.performClick()
        }
    }

    private fun setupKeywordSearch() {
        historyFilterSearchKeywordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every text change, including deletions, sends the whole current text with the
            // current filterType to the presenter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.filterBySearchType(filterType, s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupOkButton() {
        historyOkButton.setOnClickListener {
            // The label is refreshed before the query, so it reflects the chosen mode and dates.
            // The keyword is read from historyKeywordTextInputEditText, not from the search box.
            hideOverlay()
            updatePeriodLabel()
            if (selectedModelHolder.selectedItem != null) {
                val selected = selectedModelHolder.selectedItem!!
                presenter.filterHistory(
                    filterType,
                    historyKeywordTextInputEditText.text.toString(),
                    fromDate,
                    toDate,
                    selected.id
                )
            } else {
                presenter.filterHistory(
                    filterType,
                    historyKeywordTextInputEditText.text.toString(),
                    fromDate,
                    toDate,
                    null
                )
            }
        }
    }


    private fun setupPeriodRadio() {
        // Each preset sets only fromDate and leaves toDate as it is; for example, Last 7 Days sets
        // fromDate to getDateAfterDays(-7). Custom instead shows the period layout so the user can
        // pick both dates.
        radioGroupPeriodTypes.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rdbLast30Days -> {
                    presenter.setHistoryPeriod(DateRange.LAST_30_DAYS)
                    hidePeriodLayout()
                    historyKeywordTextInputLayout.visibility = View.GONE
                    fromDate = DateUtils.getDateAfterDays(-30)
                }

                R.id.rdbToday -> {
                    presenter.setHistoryPeriod(DateRange.TODAY)
                    hidePeriodLayout()
                    historyKeywordTextInputLayout.visibility = View.GONE
                    fromDate = DateUtils.getDateAfterDays(0)
                }

                R.id.rdbLast7Days -> {
                    presenter.setHistoryPeriod(DateRange.LAST_7_DAYS)
                    hidePeriodLayout()
                    historyKeywordTextInputLayout.visibility = View.GONE
                    fromDate = DateUtils.getDateAfterDays(-7)
                }

                R.id.rdbThisWeek -> {
                    presenter.setHistoryPeriod(DateRange.THIS_WEEK)
                    hidePeriodLayout()
                    historyKeywordTextInputLayout.visibility = View.GONE
                    fromDate = DateUtils.startOfWeek()
                }

                R.id.rdbThisMonth -> {
                    presenter.setHistoryPeriod(DateRange.THIS_MONTH)
                    hidePeriodLayout()
                    historyKeywordTextInputLayout.visibility = View.GONE
                    fromDate = DateUtils.startOfMonth()
                }

                R.id.rdbCustomPeriod -> {
                    presenter.setHistoryPeriod(DateRange.CUSTOM)
                    showPeriodLayout()
                }
            }

        }

        // Preselect based on AppSettings
        val period = AppSettings.HistoryConfig.historyPeriod
        // This preselection runs after the listener is registered, so a check change it causes
        // goes through the same handler and updates fromDate and the presenter period.
        when (period) {
            DateRange.TODAY -> rdbToday.isChecked = true
            DateRange.LAST_7_DAYS -> rdbLast7Days.isChecked = true
            DateRange.LAST_30_DAYS -> rdbLast30Days.isChecked = true
            DateRange.THIS_WEEK -> rdbThisWeek.isChecked = true
            DateRange.THIS_MONTH -> rdbThisMonth.isChecked = true
            DateRange.CUSTOM -> rdbCustomPeriod.isChecked = true
            else -> {} // No action needed
        }
    }

    /**
     * The fragment listens for row clicks and duplicate clicks from the history adapter.
     */
    private fun setupMainList() {
        historyMainListRecyclerView.layoutManager = LinearLayoutManager(context)
        historyAdapter.setListener(this)
        historyMainListRecyclerView.adapter = historyAdapter
    }

    private fun setupFromDate() {
        // The picked date is stored exactly as the dialog returns it; unlike the to-date, its time
        // of day is not adjusted.
        historyFromDateTextView.setOnClickListener {
            val dialog = DatePickerDialog2(context, R.string.select)
            dialog.setDate(fromDate)
            dialog.setListener { date ->
                fromDate = date
                historyFromDateTextView.text = DateUtils.formatDate(context, fromDate)
            }
            dialog.show()
        }
    }

    /**
     * The when expression has no else branch, so it must cover every DateRange value; CUSTOM
     * starts from today.
     */
    private fun applyDefaultPeriod() {
        val period = AppSettings.HistoryConfig.historyPeriod
        val date = when (period) {
            DateRange.TODAY -> DateUtils.getDateAfterDays(0)
            DateRange.LAST_7_DAYS -> DateUtils.getDateAfterDays(-7)
            DateRange.LAST_30_DAYS -> DateUtils.getDateAfterDays(-30)
            DateRange.THIS_WEEK -> DateUtils.startOfWeek()
            DateRange.THIS_MONTH -> DateUtils.startOfMonth()
            DateRange.CUSTOM -> DateUtils.getDateAfterDays(0)
        }
        fromDate = date
        // The first query always runs in PERIOD mode with an empty keyword and no selected id,
        // whatever filterType holds.
        presenter.filterHistory(SearchType.PERIOD, "", fromDate, toDate)
    }

    private fun setupToDate() {
        historyToDateTextView.setOnClickListener {
            val dialog = DatePickerDialog2(context, R.string.select)
            dialog.setDate(toDate)
            // The chosen day is moved to 23:59:59.999 so the range includes the whole of that day.
            dialog.setListener { date ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                calendar.set(Calendar.MILLISECOND, 999)
                toDate = calendar.time
                historyToDateTextView.text = DateUtils.formatDate(context, toDate)
            }
            dialog.show()
        }
    }

    /**
     * The date text views are filled from the current fields. The option list adapter is attached
     * here, and the summary label is computed last.
     */
    private fun initDateLabels() {
        historyFromDateTextView.text = DateUtils.formatDate(context, fromDate)
        historyToDateTextView.text = DateUtils.formatDate(context, toDate)

        setupFilterOptions()
        updateDateRangeLabel()
    }

    private fun setupFilterOptions() {
        historyFilterOptionReferenceRecyclerView.layoutManager = LinearLayoutManager(context)
        historyFilterOptionReferenceRecyclerView.adapter = selectedModelHolder
    }

    // ─────────────────────────────────────────────────────────────
    // HistoryView implementation
    // ─────────────────────────────────────────────────────────────

    override fun onDuplicateClick(item: ViewHistoryObject) {
        // Only the item's PoId is passed to the presenter.
        presenter.loadPurchaseOrder(item.PoId)
    }

    /** Opens the dialog matching the history item's type. */
    override fun onItemClick(item: ViewHistoryObject) {
        // Types 1 and 4 both open the order review dialog, 2 opens payment detail by TrackId, and
        // 3 opens the return dialog by Id; any other type does nothing.
        when (item.Type) {
            1 -> openOrderDetail(item)
            2 -> openTracking(item)
            3 -> openProductDetail(item)
            4 -> openOrderDetail(item)
        }
    }

    override fun showHistorySummary(
        viewHistoryObjects: List<ViewHistoryObject>,
        totalRevenue: BigDecimal,
        totalCash: BigDecimal
    ) {
        // The history rows are replaced rather than appended. Both totals are converted to Double
        // before formatting.
        historyAdapter.replaceItems(viewHistoryObjects)
        historyTotalRevenue.text = NumberFormatUtils.formatNumber(totalRevenue.toDouble())
        historyTotalCash.text = NumberFormatUtils.formatNumber(totalCash.toDouble())
    }

    override fun showSearchResults(items: List<AbstractModel>) {
        // Clearing before adding means each result set replaces the previous options; showItems
        // and showProducts follow the same pattern.
        selectedModelHolder.clearItems()
        selectedModelHolder.addItems(items)
    }

    override fun showTempPurchaseOrder(tempPOId: Long) {
        // The purchase screen opens only when the host is PhoneMain.
        if (activity is PhoneMain) {
            (activity as PhoneMain).showFragment(
                PurchaseMainFragment.newInstance(tempPOId))
        }
    }

    override fun showDatePicker() {
        // Shows an error dialog with the invalid-number message.
        showError(R.string.error, R.string.invalid_number)
    }

    override fun showPeriodPicker() {
        // Makes the list and totals visible and hides the empty-list message; hideLoading does the
        // reverse.
        historyMainListRecyclerView.visibility = View.VISIBLE
        historyTotalContainerLinearLayout.visibility = View.VISIBLE
        historyEmptyItemMessageTextView.visibility = View.GONE
    }

    override fun showEmptyState() {
        // Shows an error stating that the from-date must come before the to-date.
        showError(R.string.invalid_period, R.string.from_date_must_before_to_date)
    }

    override fun showLoading() {
        // Shows an error stating that this user cannot search over more than 31 days.
        showError(R.string.error, R.string.this_user_cannot_search_over_31_days)
    }

    override fun hideLoading() {
        historyMainListRecyclerView.visibility = View.GONE
        historyTotalContainerLinearLayout.visibility = View.GONE
        historyEmptyItemMessageTextView.visibility = View.VISIBLE
    }

    override fun showItems(items: List<AbstractModel>) {
        selectedModelHolder.clearItems()
        selectedModelHolder.addItems(items)
    }

    override fun showProducts(result: List<ProductObject>) {
        selectedModelHolder.clearItems()
        selectedModelHolder.addItems(result)
    }

    override fun getScreenClass(): String = "HistoryFragment"

    override fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The base handler runs first and its result is ignored. Back with the overlay open closes
        // it and consumes the key by returning true; in every other case false is returned so the
        // caller handles the key. Exceptions thrown while accessing the view are logged and also
        // lead to false.
        super.handleKeyDown(keyCode, event)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (historyOverlay != null && historyOverlay.visibility == View.VISIBLE) {
                    hideOverlay()
                    return true
                }
            } catch (e: Exception) {
                AppLog.error(e)
            }
        }
        return false
    }
}
