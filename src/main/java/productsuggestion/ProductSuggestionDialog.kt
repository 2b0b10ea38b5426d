/*
 * Hosts a four-tab pager of product lists for one id, plus a button that opens
 * FilterOptionsDialog. The id arrives through newInstance in the fragment arguments and is read
 * back in onCreate. It is then given to TabPagerAdapter, whose pages TabLayoutMediator titles
 * through configureTab. Applied filters are posted on the default EventBus rather than handed to
 * the pages directly. An optional DismissListener is told whenever the dialog is dismissed.
 */
package productsuggestion

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.dialog.BaseDialogFragment
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.uicomponent.button.AnimationImageButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus

class ProductSuggestionDialog : BaseDialogFragment(), FilterOptionsDialog.FilterOptionsListener {
    /**
     * Stays -1 when no argument was set, as when the dialog is built without newInstance.
     */
    private var welsaTraId:Long = -1L
    private var listener:DismissListener? = null
    companion object {
        @JvmStatic
        fun newInstance(welsaTraId:Long): ProductSuggestionDialog {
            val fragment = ProductSuggestionDialog()
            // Store request id in arguments
            val args = Bundle()
            // The fragment manager keeps arguments across recreation, unlike fields. onCreate
            // reads the id back from this key.
            args.putLong("ARG_REQ_TEMP_ID", welsaTraId)
            fragment.arguments = args
            return fragment
        }
    }

    interface DismissListener {
        fun onDismissed()
    }

    /**
     * The listener is held only in a field, so a recreated dialog has none until it is set again.
     */
    fun setDismissListener(listener:DismissListener) {
        this.listener = listener
    }

    override fun onFiltersApplied(filterList: List<MultiChoiceViewModel>) {
        // The list itself is posted as the event object, so only subscribers accepting this list
        // type receive it.
        EventBus.getDefault().post(filterList);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            welsaTraId = it.getLong("ARG_REQ_TEMP_ID", -1L)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_product_suggestion,container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val l = this.listener
        if (l != null) {
            l.onDismissed()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedView(ViewIds.vpProductList) as ViewPager2).adapter = TabPagerAdapter(this, welsaTraId)

        super.onViewCreated(view, savedInstanceState)
        // link tablayout with viewpager
        TabLayoutMediator( findCachedView(ViewIds.tabShowProductLists) as TabLayout, findCachedView(ViewIds.vpProductList) as ViewPager2){
            tab, position -> configureTab(tab, position)
        }.attach()

        (findCachedView(ViewIds.btnBack) as AnimationImageButton).setOnClickListener(::onBackClicked)
        (findCachedView(ViewIds.btnFilterOptions) as AnimationImageButton).setOnClickListener(::onFilterOptionsClicked)
    }

    private fun configureTab(tab: TabLayout.Tab, position:Int) {
        // Positions 0 to 3 match the four pages of TabPagerAdapter in order. Any other position
        // leaves the tab untitled.
        when (position) {
            0 -> tab.text = getText(R.string.sold_product_in_period)
            1 -> tab.text = getText(R.string.recents)
            2 -> tab.text = getText(R.string.product_in_store)
            3 -> tab.text = getText(R.string.product_in_holding_list)
        }
    }

    private fun onBackClicked(view:View) {
        dismiss()
    }

    private fun onFilterOptionsClicked(view:View) {
        // Without a fragment manager nothing opens. The filter dialog gets this fragment as its
        // listener. If that dialog is recreated it loses the listener and dismisses itself, as its
        // onCreate shows.
        fragmentManager?.let {
            FilterOptionsDialog(R.string.select_filter_options, this).show(it,"DialogFilterOptions")
        }
    }
    /**
     * Closing the filter dialog needs no action here.
     */
    override fun onClose() {

    }

    private val tag = "DialogProductSuggestion"

    val viewCache = mutableMapOf<Int, View?>()
    fun findCachedView(id: Int): View? =
        viewCache.getOrPut(id) { view?.findViewById<View?>(id) }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    override fun clearViewCache() {
        viewCache.clear()
    }
}
