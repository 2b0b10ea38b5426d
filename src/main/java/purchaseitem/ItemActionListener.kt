/*
 * Callbacks that a purchase item row raises from its info, delete, price and quantity buttons,
 * each passing the row's item.
 */
package purchaseitem

import com.velberio.minishop.domain.dbobjects.ReqItemTempObject

interface ItemActionListener {

    fun onInfoClick(item: ReqItemTempObject)

    fun onDeleteClick(item: ReqItemTempObject)

    fun onEditPriceClick(item: ReqItemTempObject)

    fun onEditQuantityClick(item: ReqItemTempObject)
}
