package app.dao

import com.velberio.minishop.domain.dbobjects.VendorContactObject

/**
 * Contact persons of vendors.
 */
interface VendorContactDao : GenericDao<VendorContactObject> {
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getActiveContactor(vendorId: Long): ArrayList<VendorContactObject>
}
