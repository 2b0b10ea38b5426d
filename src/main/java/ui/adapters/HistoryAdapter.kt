package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ViewHistoryObject

/**
 * Rows of the history list: customer, user and total of each record; a tap opens the record,
 * the copy button starts a new order from it.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.Holder>() {

    interface HistoryListener {
        fun onItemClick(item: ViewHistoryObject)
        fun onDuplicateClick(item: ViewHistoryObject)
    }

    private val items = ArrayList<ViewHistoryObject>()
    private var listener: HistoryListener? = null

    fun setListener(listener: HistoryListener) {
        this.listener = listener
    }

    fun replaceItems(newItems: List<ViewHistoryObject>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.CustomerName
        holder.user.text = item.CreatedByUserName
        holder.total.text = NumberFormatUtils.formatNumber(item.Total)
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        holder.duplicate.setOnClickListener { listener?.onDuplicateClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.historyItemNameTextView)
        val user: TextView = view.findViewById(R.id.historyItemUserTextView)
        val total: TextView = view.findViewById(R.id.historyItemTotalTextView)
        val duplicate: ImageButton = view.findViewById(R.id.historyItemDuplicateImageButton)
    }
}
