package report

/**
 * A row of the sold-product report: the product's stock and what is still expected for it
 * (backlog, items in requisitions being drafted, items being delivered).
 */
class ProductReportRow {
    var prodId: Long = 0
    var productName: String? = null
    var code: String? = null
    var inStock = 0.0
    var reserved = 0.0
    var available = 0.0
    var backlog = 0.0
    var tempOrders = 0.0
    var deliveringQuantity = 0.0
    var quantity = 0.0
    var soldAmount = 0.0
    var unitPrice = 0.0
}
