/*
 * Carries one purchase's checkout summary: the customer, totals, discounts, prepaid amount,
 * payment, remainder, delivery note and temporary line items, all fixed once built.
 */
package com.velberio.minishop.domain.viewmodels.purchase

import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject

/**
 * isDeliveredAll defaults to false, so callers may leave it out.
 */
data class CheckoutViewModel(val customerId: Long, val customerName: String,
                             val totalPurchase: Double, val totalItemDiscount: Double,
                             val totalDiscountOnPurchase: Double, val prepaid: Double,
                             val totalOfPayment: Double, val remain: Double,
                             val deliveryNote: String, val items: List<ViewPoItemTempObject>,
                             val isDeliveredAll: Boolean = false)
