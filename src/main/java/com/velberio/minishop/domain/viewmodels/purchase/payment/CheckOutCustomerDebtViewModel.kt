/*
 * Holds one checkout amount as an immutable Double, compared by value.
 */
package com.velberio.minishop.domain.viewmodels.purchase.payment

data class CheckOutCustomerDebtViewModel(val amount: Double)
