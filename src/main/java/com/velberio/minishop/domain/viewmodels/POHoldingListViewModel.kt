/*
 * Per-product quantity row whose quantities default to 0.0 and stay mutable. estimateOrderToVendor
 * is declared outside the constructor, so the data class's equals, hashCode, copy and toString
 * ignore it.
 */
package com.velberio.minishop.domain.viewmodels

data class POHoldingListViewModel (val prodId: Long,
                                   val productName: String,
                                   val unitName: String,
                                   var quantityInStore : Double = 0.0,
                                   var backlog : Double = 0.0,
                                   var totalQuantityOrderedToVendor : Double = 0.0,
                                   var totalQuantityVendorIsDelivering : Double = 0.0,
                                   var totalQuantityInPOHoldingList : Double = 0.0){

    var estimateOrderToVendor = 0.0
}
