/*
 * Loads all custom attributes through the use case and passes the outcome to the view. On success
 * the view gets the attributes' view models, and on any error it shows the empty state.
 */
package app.customattribute

import app.base.ErrorResponse
import app.base.BasePresenter
import com.velberio.minishop.phone.commons.WeakRefPresenter
import customer.GetAllAttributesUseCase

class CustomAttributesPresenter(view: CustomAttributeView) : WeakRefPresenter<CustomAttributeView>(view) {
    
    private val repository: GetAllAttributesUseCase = GetAllAttributesUseCase()
    
    fun loadAttributes() {
        dispatch(repository, null, object : BasePresenter.Callback<GetAllAttributesUseCase.GetAllAttributesResponseValues?> {
            override fun onSuccess(result: GetAllAttributesUseCase.GetAllAttributesResponseValues?) {
                // A null successful result throws here instead of reaching the view.
                view.showAttributes(result!!.attributeViewModels)
            }
            
            override fun onError(responseError: ErrorResponse?) {
                view.showEmptyState()
            }
        })
    }
    
}
