/*
 * Binds a list of MultiChoiceViewModel entries to checkbox rows and writes each toggle straight
 * back into that entry's isSelected. The list is held by reference and returned as is by getItems.
 * The owner therefore reads the user's choices from the same objects it passed in.
 */
package productsuggestion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel

class MultiChoiceAdapter(items:List<MultiChoiceViewModel>) : RecyclerView.Adapter<MultiChoiceAdapter.MultiChoiceViewHolder>() {
    private val items:List<MultiChoiceViewModel> = items

    fun getItems(): List<MultiChoiceViewModel> = items

    /**
     * buttonView is passed along, but the only effect is setting isSelected on the entry at
     * position.
     */
    private fun setItemSelected(position: Int, buttonView : CompoundButton, isChecked: Boolean)  {
        items[position].isSelected = isChecked
    }

    override fun onBindViewHolder(holder: MultiChoiceViewHolder, position: Int) {
        // Rows alternate backgrounds, with even positions grey and odd positions transparent. Both
        // branches set a value because a recycled row keeps the background of its previous
        // position.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.color.bright_grey_3)
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent)
        }

        // Remove listener to fire only user click
        holder.itemView.findViewById<CheckBox>(ViewIds.chkItem).setOnCheckedChangeListener(null)

        holder.itemView.findViewById<CheckBox>(ViewIds.chkItem).text = items[position].strValue
        holder.itemView.findViewById<CheckBox>(ViewIds.chkItem).isChecked = items[position].isSelected
        // The listener captures the position of this binding. Clearing the old listener first
        // keeps the isChecked assignment above from writing this row's state into the entry the
        // recycled row showed before.
        holder.itemView.findViewById<CheckBox>(ViewIds.chkItem).setOnCheckedChangeListener { buttonView, isChecked ->  setItemSelected(position, buttonView, isChecked)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiChoiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_multiple_choices, parent, false)
        return MultiChoiceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MultiChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
