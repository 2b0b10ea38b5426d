package app.dao

import com.velberio.minishop.domain.dbobjects.ProductObject

/**
 * Products: the local table, the web service and the repository that joins them, with the
 * text-and-id lookup used by product suggestions.
 */
interface ProductDao : GenericDao<ProductObject>, GeneralTextLookup<ProductObject> {
    @Throws(IllegalArgumentException::class, IllegalAccessException::class)
    fun AddQuantity(productId: Long, quantity: Double, comment: String?)

    fun BarCodeExisting(barCode: String): ArrayList<ProductObject>

    fun UpdateCatalog(prodId: Long, catalogId: Long): Int

    /**
     * Books a delivered quantity of the product.
     */
    fun deliveried(id: Long, quantity: Double)

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllByCatalog(catalogId: Long): ArrayList<ProductObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getByCode(code: String, restrictMatchTypeAsInt: Int): ArrayList<ProductObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getByName(prodName: String, matchType: Int): ArrayList<ProductObject>

    fun getFavoriteProduct(limit: Int): ArrayList<ProductObject>

    fun getOutOfStockProduct(limit: Double): ArrayList<ProductObject>

    @Throws(IllegalAccessException::class)
    fun getRecentProductOrderedToVendor(welsaTraId: Long, vendorId: Long): ArrayList<ProductObject>

    @Throws(IllegalAccessException::class)
    fun getRecentProductOrderedToVendor(welsaTraId: Long): ArrayList<ProductObject>

    @Throws(IllegalAccessException::class)
    fun getSuggestProductsInStoreToCreateReq(): ArrayList<ProductObject>

    @Throws(IllegalAccessException::class)
    fun getTotalProductBackLogByIds(prodIds: Array<Long>): ArrayList<ProductObject>

    @Throws(Exception::class)
    fun updateOriginalPrice(prodId: Long, originalPrice: Double): ProductObject?

    @Throws(Exception::class)
    fun updateSalePrice(prodId: Long, sellPrice: Double): ProductObject?
}
