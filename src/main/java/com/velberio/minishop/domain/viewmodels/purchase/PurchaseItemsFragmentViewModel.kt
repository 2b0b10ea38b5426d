/*
 * Holds mutable purchase-items state whose remaining amount is computed from the stored totals.
 */
package com.velberio.minishop.domain.viewmodels.purchase

import com.velberio.minishop.domain.dbobjects.CydaNorObject
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject

class PurchaseItemsFragmentViewModel {
    var items: List<ViewPoItemTempObject> = listOf()
    var cydaNor: CydaNorObject? = null

    var itemTotalBeforeDiscount: Double = 0.0
    var itemTotalDiscount: Double = 0.0
    var itemTotalAfterDiscount: Double = 0.0
    var discountOnPO: Double = 0.0
    var prepaid: Double = 0.0

    /**
     * Recomputed on each read, so after-discount total 100.0 and discountOnPO 10.0 give 90.0;
     * prepaid does not enter the result.
     */
    val remain: Double
        get() {
            return itemTotalAfterDiscount - discountOnPO
        }
}
