/*
 * Adds to BaseView the callback that receives product search results.
 */
package app.search

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.ProductObject

interface ProductSearchView: BaseView {
    fun showProducts(products: List<ProductObject>)
}
