/*
 * Declares the vendor loading, search and update requests that the vendor info fragment sends to
 * its presenter.
 */
package app.vendor

import com.velberio.minishop.domain.dbobjects.VendorObject

interface VendorInfoPresenter {
    fun searchVendor(keyword: String)

    fun loadVendorContacts(id: Long)

    fun updateVendorForWelsaTra(welsaTraId: Long, vendor: VendorObject)

    fun loadVendorForRequisition(reqId:Long?)

    fun loadAllVendors()
}
