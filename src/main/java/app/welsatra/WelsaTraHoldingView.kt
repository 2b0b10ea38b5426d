/*
 * Callbacks the holding-list presenter uses to give its screen the result of a delete.
 */
package app.welsatra

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.WelsaTraObject

interface WelsaTraHoldingView : BaseView {
    fun onWelsaTraDeleted(deletedWelsaTra: WelsaTraObject, reqTemps : List<WelsaTraObject>)
    fun showLoadFailed()
}
