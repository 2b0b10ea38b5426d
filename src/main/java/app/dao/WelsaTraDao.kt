/*
 * Declares WelsaTra record access: listing the records for a vendor id, and reassigning a record's
 * vendor or contact.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.WelsaTraObject
import com.velberio.minishop.domain.dbobjects.VendorContactObject
import com.velberio.minishop.domain.dbobjects.VendorObject

interface WelsaTraDao : GenericDao<WelsaTraObject> {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getByVendorId(id: Long): List<WelsaTraObject>
    /**
     * Both reassignment methods return a nullable WelsaTraObject, and the contact argument may be
     * null.
     */
    fun changeVendor(welsaTraId: Long, vendor: VendorObject): WelsaTraObject?
    fun changeContact(welsaTraId: Long, vendorContact: VendorContactObject?): WelsaTraObject?
}
