package app.dao

import com.velberio.minishop.domain.dbobjects.VendorContactObject

/**
 * Contact persons of vendors.
 */
interface VendorContactDao : GenericDao<VendorContactObject> {
    @Throws(NoSuchFieldException::class, IllegalArgumentException::class, IllegalAccessException::class)
    fun getActiveContactor(vendorId: Long): ArrayList<VendorContactObject>
}
