/*
 * Display operations that SelectVendorPresenter calls to show search outcomes.
 */
package dialogs

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.VendorObject

interface SelectVendorView : BaseView {

    fun showVendors(vendors: List<VendorObject>)
    fun clearVendorList()
    fun showEmptyMessage()
}
