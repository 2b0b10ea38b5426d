/*
 * Returns users for a keyword. With no request or an empty keyword it calls getAll(true);
 * otherwise it calls search. The list is then passed to notifySuccess. The user DAO is created
 * once per use-case instance.
 */
package app.usecase

import com.velberio.minishop.MyApp
import app.base.BasePresenter
import app.dao.UserDao
import app.dao.factory.UserDaoFactory
import com.velberio.minishop.domain.dbobjects.UserObject

/**
 * Use case: search/load users
 */
class SearchUsersUseCase : BasePresenter<SearchUsersUseCase.SearchUsersRequest, SearchUsersUseCase.SearchUsersResponse>() {
  
  class SearchUsersRequest(val keyword: String) : BasePresenter.RequestParams
  
  class SearchUsersResponse(val users: List<UserObject>) : BasePresenter.ResultData
  
  private val userDao: UserDao = UserDaoFactory.create(MyApp.context!!)
  
  override fun runRequest(requestValues: SearchUsersRequest?) {
    if (requestValues?.keyword == null || requestValues.keyword.length == 0) {
      val users = userDao.getAll(true)
      notifySuccess(SearchUsersResponse(users))
    } else {
      // The search call always passes 0 and 500 as its last two arguments, whatever the keyword.
      val users = userDao.search(requestValues.keyword, 0, 500)
      notifySuccess(SearchUsersResponse(users))
    }
  }
}
