package app.dao

import com.velberio.minishop.domain.dbobjects.VendorObject

/**
 * Vendors: the web service and the repository that joins it to the local table.
 */
interface VendorDao : GenericDao<VendorObject>, GeneralTextLookup<VendorObject> {
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun searchByKey(key: String?): List<VendorObject>
}
