package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.AbstractModel

/**
 * A one-choice list of records (customers, users, products) shown by their text; a tap selects
 * a row, a second tap on it clears the choice.
 */
class GenericItemAdapter : RecyclerView.Adapter<GenericItemAdapter.Holder>() {

    private val items = ArrayList<AbstractModel>()
    var selectedItem: AbstractModel? = null
        private set

    fun clearItems() {
        items.clear()
        selectedItem = null
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<AbstractModel>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_generic_choice, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.text
        holder.text.isChecked = item === selectedItem
        holder.itemView.setOnClickListener {
            selectedItem = if (item === selectedItem) null else item
            notifyDataSetChanged()
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: CheckedTextView = view as CheckedTextView
    }
}
