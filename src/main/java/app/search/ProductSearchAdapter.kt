/*
 * Shows ProductObject rows with their name and formatted sale price in a RecyclerView and reports
 * taps to an optional listener. The products list is public and can be replaced, so whoever
 * replaces it must also call a notify method for the rows to rebind. Each holder reads the current
 * list at click time through its adapter position, so a click maps to the list as it is at that
 * moment.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import app.util3.NumberFormatUtils
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ProductObject

class ProductSearchAdapter(val context: Context?, var products: List<ProductObject>, val listener: OnProductClickListener?): RecyclerView.Adapter<ProductSearchAdapter.ProductViewHolder>() {

    interface OnProductClickListener {
        fun onProductClick(product: ProductObject)
    }

    inner class ProductViewHolder(view: View): RecyclerView.ViewHolder(view){
        init {
            view.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or has not been
                // laid out yet, so a click in that state is dropped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener?.onProductClick(products[position])
            }
        }

        fun bind(dataItem: ProductObject){
            itemView.findViewById<TextView>(ViewIds.productNameTextView).text = dataItem.Name
            // The price label is read from resources on every bind and joined with the number
            // formatted by NumberFormatUtils.
            itemView.findViewById<TextView>(ViewIds.salePriceTextView).text = "${context?.getString(R.string.price)}: ${NumberFormatUtils.formatNumber(dataItem.SalePrice)}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // The parent is passed so the layout's params apply, and attachToRoot is false because
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_search_product_dialog, parent, false)
        return  ProductViewHolder(view)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

}
