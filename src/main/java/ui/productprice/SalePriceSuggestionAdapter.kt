/*
 * RecyclerView adapter for a fixed list of price suggestions; each row shows a description and a
 * formatted suggested price. Tapping a row passes that row's ProductSalePrices to the listener
 * given at construction. The setter is private, so the listener cannot be replaced from outside. A
 * null listener makes taps do nothing.
 */
package ui.productprice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ProductSalePrices

class SalePriceSuggestionAdapter(
    private val salePrices: List<ProductSalePrices>,
    onSuggestionClickListener: OnSuggestionClickListener?
) :
    RecyclerView.Adapter<SalePriceSuggestionAdapter.SuggestionViewHolder>() {
    var onSuggestionClickListener: OnSuggestionClickListener? = onSuggestionClickListener
        private set

    interface OnSuggestionClickListener {
        fun onSuggestionSelected(productSalePrices: ProductSalePrices?)
    }

    inner class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs on every bind, looking the views up again and replacing the row's click listener. A
         * recycled row therefore reports the item it was most recently bound to.
         */
        fun bind(itemData: ProductSalePrices, position: Int) {
            var tvDescription = itemView.findViewById<TextView>(ViewIds.tvDescription)
            tvDescription.text = itemData.Description
            var tvSuggestionPrice = itemView.findViewById<TextView>(ViewIds.tvSuggestionPrice)
            tvSuggestionPrice.text = NumberFormatUtils.formatNumber(itemData.SuggestionPrice)

            itemView.setOnClickListener { view: View? ->
                handleItemClick(
                    this@SalePriceSuggestionAdapter,
                    itemData,
                    view
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sale_price_suggestion, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = salePrices.get(position)
        holder.bind(suggestion, position)
    }

    override fun getItemCount(): Int {
        return salePrices.size
    }

    /**
     * Reads the listener at click time rather than bind time; the view argument is not used.
     */
    private fun handleItemClick(
        adapter: SalePriceSuggestionAdapter,
        itemData: ProductSalePrices,
        view: View?
    ) {
        val listener = adapter.onSuggestionClickListener
        listener?.onSuggestionSelected(itemData)
    }
}
