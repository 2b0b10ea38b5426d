package app.dao

import com.velberio.minishop.domain.dbobjects.POItemTempObject
import com.velberio.minishop.domain.dbobjects.ProductObject

/**
 * The item rows of a purchase order still being edited (poitem_temp).
 */
interface PoItemTempDao : GenericDao<POItemTempObject> {
    /**
     * Copies the product's sale and original price into every draft item of that product.
     */
    fun UpdatePoTepmItem(prod: ProductObject)

    fun updateDeliveryStatusForAllItems(poId: Long, deliverStatus: Int): Int

    fun updateQuantity(poItemTempId: Long, newQuantity: Double): POItemTempObject?
}
