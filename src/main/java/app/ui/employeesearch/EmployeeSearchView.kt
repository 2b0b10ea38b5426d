/*
 * Employee search view: BaseView callbacks plus showing a result list.
 */
package app.ui.employeesearch

import app.base.BaseView
import com.velberio.minishop.domain.dbobjects.UserObject

interface EmployeeSearchView : BaseView {
    fun showEmployees(employees: List<UserObject>)
}
