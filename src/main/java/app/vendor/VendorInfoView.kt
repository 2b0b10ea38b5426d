/*
 * Callbacks the vendor presenter uses to update the vendor screen: showing or clearing vendor
 * details, showing the vendor list and contacts, and reporting update results and errors.
 */
package app.vendor

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.VendorContactObject
import com.velberio.minishop.domain.dbobjects.VendorObject

interface VendorInfoView : BaseView {
    fun showVendorContacts(vendorId: Long, vendorContacts: java.util.ArrayList<VendorContactObject>)

    fun clearVendorInfo()

    fun showVendorListError()
    fun onVendorUpdated(welsaTraId: Long, vendorObject: VendorObject)

    fun showVendorUpdateError()

    fun showVendorList(vendors: java.util.ArrayList<VendorObject>)

    fun showVendorInfo(vendor: VendorObject)

    fun showContactsError()
}
