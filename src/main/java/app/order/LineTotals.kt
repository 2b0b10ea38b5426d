/*
 * Mutable, open holder for one order line's id, label and money amounts.
 */
package app.order

open class LineTotals {
  var lineId: Long = 0
  var unitPrice: Double = 0.0
  var discount: Double = 0.0
  var tax: Double = 0.0
  var total: Double = 0.0
  var subtotal: Double = 0.0
  var shipping: Double = 0.0
  var label: String = ""
}
