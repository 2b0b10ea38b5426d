/*
 * One sold-products report row per product, holding its sold amount, stock and backlog as Doubles.
 */
package com.velberio.minishop.domain.viewmodels

data class ReportSoldProductViewModel(
        var prodId: Long,
        var name: String,
        var code: String,
        var soldAmount: Double,
        var inStock: Double,
        var backlog: Double)
