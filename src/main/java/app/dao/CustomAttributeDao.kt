package app.dao

import com.velberio.minishop.domain.dbobjects.CustomAttributeObject

/**
 * Attributes joined with their values, as a catalog, a product or a customer shows them.
 */
interface CustomAttributeDao : GenericDao<CustomAttributeObject> {
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllCatalogAttribute(catalogId: Long): ArrayList<CustomAttributeObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllProductAttribute(productId: Long): ArrayList<CustomAttributeObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getCustomerAttributes(custId: Long): ArrayList<CustomAttributeObject>

    /**
     * Sets the chosen lookup value (LkId) of the attribute value row with the given id.
     */
    fun updateLkValue(id: Long, lkId: Long)
}
