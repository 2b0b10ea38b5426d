/*
 * Operations a sale price presenter offers: loading a product's price suggestions and saving a new
 * sale price for it.
 */
package ui.productprice

interface SalePricePresenterContract {
    fun loadSalePrices(productId: Long)
    fun updateSalePrice(productId: Long, newSalePrice: Double)
}
