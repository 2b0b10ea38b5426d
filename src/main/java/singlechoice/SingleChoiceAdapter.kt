/*
 * Shows each SingleChoiceViewModel as a radio-button row in a RecyclerView and reports a row to
 * the ChoiceListener when its button becomes checked. The checked state comes only from each
 * item's isSelected flag at bind time. The adapter keeps no selection of its own.
 */
package singlechoice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.viewmodels.SingleChoiceViewModel

class SingleChoiceAdapter(
    private val items: List<SingleChoiceViewModel>,
    private val listener: ChoiceListener
    ) : RecyclerView.Adapter<SingleChoiceAdapter.ChoiceViewHolder>() {

    interface ChoiceListener {
        fun onChoiceSelected(item: SingleChoiceViewModel)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        // Even positions (0, 2, 4, ...) get the grey background and odd ones stay transparent,
        // giving striped rows.
        if (position % 2 == 0){
            holder.itemView.setBackgroundResource(R.color.bright_grey_3)
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent)
        }
        holder.itemView.apply {
        with(findViewById<RadioButton>(ViewIds.rdbItem)){
            // Cleared before isChecked is set, because a recycled row still holds the listener
            // from its previous item, and setting isChecked would fire it and report that item.
            setOnCheckedChangeListener(null)
            text = items[position].strValue
            isChecked = items[position].isSelected
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    listener.onChoiceSelected(items[position])
                }
            }
        }
    }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_single_choices, parent, false)
        return ChoiceViewHolder(view)
    }

    class ChoiceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    }
}
