/*
 * Shows each custom attribute as a row with its name and lets the user set its value in a dialog
 * picked by the attribute's data type. A click on the row or on its value field goes to
 * handleClick. That method opens a text input dialog for text attributes, or a single-choice
 * dialog of the attribute's lookup values. Each dialog's listener writes the result into the row's
 * value field and into the attribute view model, so the attributes list carries the user's
 * entries.
 */
package app.customattribute

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.CustomAttributeViewModel
import com.velberio.minishop.domain.viewmodels.SingleChoiceViewModel
import app.dialog2.TextInputDialog
import kotlinx.android.synthetic.main.item_custom_attribute.view.*
import singlechoice.SingleChoiceDialog

class CustomAttributeAdapter(
    val attributes: List<CustomAttributeViewModel>,
    private val fragmentManager: FragmentManager,
) : RecyclerView.Adapter<CustomAttributeAdapter.ViewHolder>() {
    
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_custom_attribute, parent, false)
        )
    }
    
    override fun getItemCount(): Int = attributes.size
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attribute = attributes[position]
        holder.itemView.apply {
            // Every attribute must have a non-null attributeObject; a null one throws when its row
            // is bound.
            tvTitle.text = attribute.attributeObject!!.Name
            tvValue.setOnClickListener { handleClick(this, attribute) }
            setOnClickListener { handleClick(this, attribute) }
        }
    }
    
    /**
     * Handles a click on the item or on its value field.
     */
    private fun handleClick(itemView: View, attribute: CustomAttributeViewModel) {
        when {
            // Data types match ignoring case, so "TEXT" counts as text; any other type matches
            // neither branch and the click does nothing.
            attribute.attributeObject!!.DataType.equals("Text", true) ->
                showTextInput(itemView, attribute)
            
            attribute.attributeObject!!.DataType.equals("Lookup", true) ->
                showLookupDialog(itemView, attribute)
        }
    }
    
    private fun showTextInput(itemView: View, attribute: CustomAttributeViewModel) {
        TextInputDialog(
            itemView.context,
            attribute.attributeObject!!.Name,
            ""
        ).run {
            setListener(TextInputListener(itemView, attribute))
            show()
        }
    }
    
    private fun showLookupDialog(itemView: View, attribute: CustomAttributeViewModel) {
        val lookupItems = ArrayList<SingleChoiceViewModel>()
        // Each lookup becomes a choice keyed by its LkId and labelled with its SelectValue; a null
        // lookupAttributes leaves the dialog with no choices.
        attribute.lookupAttributes?.forEach {
            lookupItems.add(SingleChoiceViewModel(it.LkId, false, it.SelectValue))
        }
        
        SingleChoiceDialog(
            attribute.attributeObject!!.Name,
            lookupItems,
            LookupSelectListener(itemView, attribute)
        ).show(fragmentManager, null)
    }
    
    private class TextInputListener(
        private val itemView: View,
        private val attribute: CustomAttributeViewModel,
    ) : TextInputDialog.TextInputListener {
        override fun onTextEntered(text: String?) {
            itemView.tvValue.text = text
            // A null result is stored as an empty string, while the field shows it as given.
            attribute.selectedStringValue = text ?: ""
        }
    }
    
    private class LookupSelectListener(
        private val itemView: View,
        private val attribute: CustomAttributeViewModel,
    ) : SingleChoiceDialog.ChoiceListener {
        override fun onChoiceSelected(item: SingleChoiceViewModel) {
            itemView.tvValue.text = item.strValue
            attribute.selectedStringValue = item.strValue
            // The attribute keeps both the shown label and the chosen entry's LkId.
            attribute.selectedLookupId = item.id
        }
    }
    
}
