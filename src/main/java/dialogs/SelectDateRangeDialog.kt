/*
 * Offers a period choice in a dialog: four radio buttons stand for the PeriodType values, and the
 * one matching the period given at construction starts checked. A tap on any of them passes that
 * period to the listener and closes the dialog, and the close button only closes it. Views are
 * found through a map cache that is filled on first lookup and emptied when the view hierarchy is
 * destroyed.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.velberio.minishop.R
import app.resources2.ViewIds

class SelectDateRangeDialog(
    private val initialPeriod: PeriodType?,
    private val listener: DateRangeListener?
) : DialogFragment() {

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its period and listener and closes itself in onCreate.
    constructor() : this(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh show has a null state, so only an instance the fragment manager restored closes
        // itself here.
        if (savedInstanceState != null) dismiss()
    }

    interface DateRangeListener {
        fun onPeriodSelected(periodType: PeriodType)
    }

    /**
     * The values the dialog can report; CUSTOM is passed on like the others, and no date entry
     * happens in this dialog.
     */
    enum class PeriodType {
        SEVEN_DAYS, TODAY, THIRTY_DAYS, CUSTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_select_date_range_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  Close
        (getCachedView(ViewIds.imbClose) as ImageButton).setOnClickListener { onCloseClick(it) }

        //  Restore selected item
        checkPeriodRadio(initialPeriod)



        //  Click listeners
        (getCachedView(ViewIds.rdbCustomPeriod) as RadioButton).setOnClickListener { onCustomPeriodClick(it) }
        (getCachedView(ViewIds.rdbToday) as RadioButton).setOnClickListener { onTodayClick(it) }
        (getCachedView(ViewIds.rdbSevenDays) as RadioButton).setOnClickListener { onSevenDaysClick(it) }
        (getCachedView(ViewIds.rdbThirtyDays) as RadioButton).setOnClickListener { onThirtyDaysClick(it) }
    }

    /**
     * A null period leaves every radio button unchecked, so nothing looks selected when the dialog
     * opens.
     */
    private fun checkPeriodRadio(period: PeriodType?) {
        when (period) {
            PeriodType.SEVEN_DAYS -> (getCachedView(ViewIds.rdbSevenDays) as RadioButton).isChecked = true
            PeriodType.TODAY -> (getCachedView(ViewIds.rdbToday) as RadioButton).isChecked = true
            PeriodType.THIRTY_DAYS -> (getCachedView(ViewIds.rdbThirtyDays) as RadioButton).isChecked = true
            PeriodType.CUSTOM -> (getCachedView(ViewIds.rdbCustomPeriod) as RadioButton).isChecked = true
            null -> {}
        }
    }

    /**
     * The listener is told before dismissing; with a null listener the tap only closes the dialog.
     */
    private fun onTodayClick(view: View) {
        listener?.onPeriodSelected(PeriodType.TODAY)
        dismiss()
    }

    private fun onSevenDaysClick(view: View) {
        listener?.onPeriodSelected(PeriodType.SEVEN_DAYS)
        dismiss()
    }

    private fun onThirtyDaysClick(view: View) {
        listener?.onPeriodSelected(PeriodType.THIRTY_DAYS)
        dismiss()
    }

    private fun onCustomPeriodClick(view: View) {
        listener?.onPeriodSelected(PeriodType.CUSTOM)
        dismiss()
    }
    private fun onCloseClick(view: View) {
        dismiss()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy just destroyed, so the cache is emptied to keep
        // a later onCreateView from being served old views.
        clearViewCache()
    }

    /* ===================== ViewCache ===================== */

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up once and keeps it until the view hierarchy is destroyed
    fun getCachedView(id: Int): View? {
        // The `return null` leaves getCachedView itself, so when there is no view yet or the id is
        // absent, nothing is stored and a later call looks again.
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }
}
