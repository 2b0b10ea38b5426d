/*
 * Forwards each keyword change to UserSearchUseCase and updates the employee search view with the
 * result.
 */
package search

import app.base.BasePresenter
import app.base.ErrorResponse
import app.ui.employeesearch.EmployeeSearchView
import app.ui.employeesearch.SearchPresenter
import com.velberio.minishop.phone.commons.WeakRefPresenter

class UserSearchPresenter(view: EmployeeSearchView?) : WeakRefPresenter<EmployeeSearchView>(view),
    SearchPresenter {

    /**
     * One use case instance is reused for every keyword this presenter dispatches.
     */
    private val userSearchUseCase = UserSearchUseCase()

    override fun onKeywordChanged(keyword: String) {
        // The view switches to its content state before the search starts, and loading is hidden
        // in both callbacks.
        getView()?.showContent()
        dispatch(
            userSearchUseCase,
            UserSearchUseCase.UserSearchRequest(keyword),
            object : BasePresenter.Callback<UserSearchUseCase.UserSearchResponse> {
                override fun onError(responseError: ErrorResponse?) {
                    getView()?.hideLoading()
                }

                override fun onSuccess(response: UserSearchUseCase.UserSearchResponse?) {
                    getView()?.hideLoading()
                    // A null response hides loading but leaves the current list unchanged.
                    val userObjects = response?.employees ?: return
                    getView()?.showEmployees(userObjects)
                }
            }
        )
    }

}
