/*
 * Lets a host learn which vendor was chosen for a requisition id.
 */
package app.vendor

import com.velberio.minishop.domain.dbobjects.VendorObject

interface VendorSelectionListener {
    fun onVendorSelected(reqId: Long, vendorObject: VendorObject)
}
