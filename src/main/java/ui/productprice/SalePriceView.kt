/*
 * View contract for the sale price screen; it receives the list of price suggestions to display.
 */
package ui.productprice

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.ProductSalePrices

interface SalePriceView : BaseView{
    fun showSalePrices(salePrices : List<ProductSalePrices>)
}
