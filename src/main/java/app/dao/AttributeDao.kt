package app.dao

import com.velberio.minishop.domain.dbobjects.AttributeObject

/**
 * Attribute definitions of catalogs, products and customers.
 */
interface AttributeDao : GenericDao<AttributeObject> {
    /**
     * The attributes of one entity type (for example 2 for customers).
     */
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllAttr(type: Int): ArrayList<AttributeObject>
}
