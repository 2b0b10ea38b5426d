/*
 * Shows a fixed list of product units in a RecyclerView, one row per element, and reports the row
 * the user picks. Each row inflates item_search_product_result, and its holder fills in the name,
 * serial number, barcode, quantity, unit and formatted sale price, then wires the select button to
 * the adapter's listener. The holder is an inner class, so it reads the adapter's products and
 * current listener when the button is clicked.
 */
package app.productsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import app.util3.NumberFormatUtils

class ProductSearchAdapter(
    val products: List<ProductUnitObject>,
    var listener: OnProductSelectedListener?
) : RecyclerView.Adapter<ProductSearchAdapter.ProductViewHolder>() {

    interface OnProductSelectedListener {
        fun onProductSelected(product: ProductUnitObject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_product_result, parent, false)

        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount(): Int {
        return products.size
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is nullable and checked in bind, so a layout that lacks one of these ids
         * leaves that field unset instead of failing.
         */
        private val tvProductName: TextView? =
            itemView.findViewById(R.id.item_search_product_result_tvProductName)
        private val tvSerialNumber: TextView? =
            itemView.findViewById(R.id.item_search_product_result_tvProductSerialNumber)
        private val tvBarcode: TextView? = itemView.findViewById(R.id.item_search_product_result_tvBarcode)
        private val tvQuantity: TextView? = itemView.findViewById(R.id.item_search_product_result_tvQuantity)
        private val tvUnit: TextView? = itemView.findViewById(R.id.item_search_product_result_tvUnit)
        private val tvSalePrice: TextView? =
            itemView.findViewById(R.id.item_search_product_result_tvSalePrice)
        private val btnSelect: Button? = itemView.findViewById(R.id.item_search_product_result_btnSelect)

        fun bind(productObject: ProductUnitObject) {
            if (tvProductName != null) {
                tvProductName.setText(productObject.Name)
            }
            if (tvSerialNumber != null) {
                tvSerialNumber.setText(productObject.SerialNum)
            }
            if (tvBarcode != null) {
                tvBarcode.setText(productObject.BarCode)
            }
            if (tvQuantity != null) {
                tvQuantity.setText(productObject.Quantity.toString())
            }
            if (tvSalePrice != null) {
                tvSalePrice.setText(NumberFormatUtils.formatNumber(productObject.SalePrice))
            }
            if (tvUnit != null) {
                tvUnit.setText(productObject.UnitName)
            }
            if (btnSelect != null) {
                // The listener is set again on every bind, which replaces the one from the row's
                // previous item. It also looks up the position at click time rather than capturing
                // the product that was bound.
                btnSelect.setOnClickListener { view ->
                    val position = adapterPosition
                    // adapterPosition is NO_POSITION when the row is no longer tied to an item,
                    // for example while it is being removed, so that click is dropped; a null
                    // listener also ignores the click.
                    if (position != RecyclerView.NO_POSITION) listener?.onProductSelected(products.get(position))
                }
            }
        }
    }
}
