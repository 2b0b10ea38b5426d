package app.dao

import com.velberio.minishop.domain.dbobjects.VendorEmailObject

/**
 * The e-mail addresses that requisitions are sent to, per vendor.
 */
interface VendorEmailDao : GenericDao<VendorEmailObject> {
    @Throws(Exception::class)
    fun getAllByVendorId(vendorId: Long): List<VendorEmailObject>
}
