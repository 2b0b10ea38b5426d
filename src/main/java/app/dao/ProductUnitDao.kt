package app.dao

import com.velberio.minishop.domain.dbobjects.ProductUnitObject

/**
 * The product list view (v_prod_unit: products with their unit), searched by code, name, bar code
 * and catalog, page by page.
 */
interface ProductUnitDao : QueryDao<ProductUnitObject> {
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getByCode(code: String, position: Int, pageSize: Int): ArrayList<ProductUnitObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getByName(productName: String, position: Int, pageSize: Int): ArrayList<ProductUnitObject>

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun getByBarCode(barCode: String, position: Int, pageSize: Int): ArrayList<ProductUnitObject>

    @Throws(NoSuchFieldException::class, IllegalArgumentException::class, IllegalAccessException::class)
    fun getByProdIds(prodIds: ArrayList<Long>): ArrayList<ProductUnitObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getProductByCatalog(catalogId: Long, position: Int, pageSize: Int): ArrayList<ProductUnitObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun searchProductByCatalogAndBarCode(catalogId: Long, barCode: String): ArrayList<ProductUnitObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun searchProductByCatalogAndProdName(catalogId: Long, prodName: String, position: Int, pageSize: Int): ArrayList<ProductUnitObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun searchProductByCatalogAndSerialNumber(catalogId: Long, serialNumber: String, position: Int, pageSize: Int): ArrayList<ProductUnitObject>
}
