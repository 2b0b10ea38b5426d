/*
 * Shows a checklist of filter options in a dialog, saves the chosen options through
 * PreferenceStore and reports them to an optional listener. On view creation the stored list is
 * loaded, or a default list is built from a string array when none is stored. That list goes to a
 * MultiChoiceAdapter, which flips each item's isSelected as boxes are ticked. OK saves and reports
 * that same list, while close only notifies the listener, and both dismiss. Views are found
 * through a cache that is cleared together with the view.
 */
package productsuggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialogFragment
import app.resources2.ViewIds
import app.util3.PreferenceStore
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel
import com.velberio.minishop.uicomponent.button.AnimationImageButton

class FilterOptionsDialog(titleResId:Int, listener:FilterOptionsListener?) :  BaseDialogFragment() {

    private val titleResId:Int = titleResId
    private val listener:FilterOptionsListener? = listener

    interface FilterOptionsListener{
        fun onFiltersApplied(filterList:List<MultiChoiceViewModel>)
        fun onClose()
    }
    private var adapter:MultiChoiceAdapter? = null

    // For the fragment manager, which rebuilds a showing dialog after a recreation; such a dialog
    // has lost its listener and closes itself in onCreate.
    constructor() : this(R.string.select_filter_options, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_multiple_choices, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var argFilterList:List<MultiChoiceViewModel>? = PreferenceStore.getInstance().getSuggestProductsFilter(context)
        // A null or an empty stored list both fall back to defaults, built from the string array
        // with each entry's index as its id and nothing selected. For an array of three titles
        // that gives ids 0, 1 and 2, all unselected. The defaults are saved at once, so the next
        // opening finds a stored list.
        if (argFilterList  == null  || argFilterList.size == 0) {
            argFilterList= ArrayList<MultiChoiceViewModel>()
            val arrContent = resources.getStringArray(R.array.arr_filter_suggestion_product_options)
            var index = 0
            for (title in arrContent) {
                argFilterList.add(MultiChoiceViewModel(index, false, title))
                index++
            }
            PreferenceStore.getInstance().setSuggestProductsFilter(context, argFilterList);
        }

        (findCachedView(ViewIds.rvMultipleChoices) as RecyclerView).layoutManager = LinearLayoutManager(context)
        // The title is set only while a context is available.
        context?.let {
            (findCachedView(ViewIds.tvTitle) as TextView).setText(requireContext().getText(titleResId))
        }

        // The adapter keeps this very list and mutates its items in place, which is how
        // onOkClicked reads the choices back from it.
        adapter = MultiChoiceAdapter(argFilterList)
        (findCachedView(ViewIds.rvMultipleChoices) as RecyclerView).adapter = adapter

        (findCachedView(ViewIds.btnOk) as Button).setOnClickListener(::onOkClicked)
        (findCachedView(ViewIds.btnClose) as AnimationImageButton).setOnClickListener(::onCloseClicked)
    }

    private fun onOkClicked(view:View) {
        // With no adapter, as when the view was never created, nothing is saved or reported, but
        // the dialog is still dismissed.
        adapter?.let {
            var items = it.getItems()
            PreferenceStore.getInstance().setSuggestProductsFilter(context, items);
            val listener = this.listener
            if (listener != null) {
                listener.onFiltersApplied(adapter!!.getItems())
            }
        }
        dismiss()
    }

    private fun onCloseClicked(view:View) {
        // Closing saves nothing and reports no list here, even if boxes were toggled.
        val listener = this.listener
        if (listener != null) {
            listener.onClose()
        }
        dismiss()
    }
    private val tag = "DialogFilterOptions"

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
