/*
 * Callbacks the requisition presenter uses to show a loaded record or a load failure.
 */
package app.requisition3

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

interface RequisitionInfoView : BaseView {
    fun showMoreInfo(welsaTraObject: WelsaTraObject)
    fun showLoadOthersError()
}
