/*
 * Receives the loaded custom attributes, or an empty-state request when loading fails.
 */
package app.customattribute

import app.base.BaseView
import com.velberio.minishop.domain.viewmodels.CustomAttributeViewModel

/**
 * Show customer's attribute data.
 */
interface CustomAttributeView : BaseView {
    fun showAttributes(attributes: List<CustomAttributeViewModel>)
    fun showEmptyState()
}
