/*
 * Callbacks the display settings presenter uses to report one outcome.
 */
package app.display

import app.base.BaseView

interface DisplaySettingsView : BaseView {
    fun showNetworkError()
    fun showAuthError()
    fun showError()
    fun showSuccess()
}
