package app.dao

import app.model.Attribute
import com.velberio.minishop.domain.dbobjects.CatalogObject

/**
 * Product catalogs (a tree: each catalog may have a parent).
 */
interface CatalogDao : GenericDao<CatalogObject> {
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllCatalogs(): ArrayList<CatalogObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getCatalogByParentId(parentId: Long): ArrayList<CatalogObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getTopCatalog(): ArrayList<CatalogObject>

    fun hasChildren(catalogId: Long): Boolean

    fun hasProduct(catalogId: Long): Boolean

    /**
     * Inserts a catalog with the attributes defined for it; returns the catalog's id.
     */
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, java.io.IOException::class)
    fun insert(newItem: CatalogObject, attributes: ArrayList<Attribute>): Long
}
