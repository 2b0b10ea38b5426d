/*
 * Lets the presenter report a failed settings save back to the screen.
 */
package obrarel

import app.base.BaseView

interface ObraRelView : BaseView {
    fun onUpdateFailed()
}
