/*
 * Callbacks telling a return screen whether creating the return succeeded.
 */
package app.returns

import app.base.BaseView

interface ReturnView : BaseView {
    fun onReturnSuccess()
    fun onError()

}
