/*
 * Callbacks through which ValneViaPresenter hands results to its screen, extending BaseView.
 * Success results arrive as whole objects or full lists to redraw, and two separate failure calls
 * distinguish a failed product-list load from failed item loads or edits.
 */
package app.valnevia

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.ProductUnitObject
import app.requisition.usecase.SubmitReq
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

interface ValneViaView : BaseView {

    fun showProducts(products: ArrayList<ProductUnitObject>)
    abstract fun showQuantityDialog(addedItem: ReqItemTempObject)
    abstract fun showProductLoadError()
    fun onLoadAllProductsFailed()
    abstract fun showItems(items: List<ReqItemTempObject>)
    fun showDraft(welsaTraObject: WelsaTraObject)
    fun showVendor(welsaTraObject: WelsaTraObject)
    fun showHoldingList(welsaTraObjects: List<WelsaTraObject>)
    fun showSubmitted(response: SubmitReq.ResponseValue)
}
