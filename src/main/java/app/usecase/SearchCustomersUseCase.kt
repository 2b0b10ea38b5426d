/*
 * Loads customers for a keyword. With no request or an empty keyword it calls getAll(true);
 * otherwise it calls the DAO's search. Either list is passed to notifySuccess. The DAO is fetched
 * once, when the use case is built.
 */
package app.usecase

import com.velberio.minishop.MyApp
import app.base.BasePresenter
import app.dao.CustomerDao
import app.dao.factory.CustomerDaoProvider
import com.velberio.minishop.domain.dbobjects.CustomerObject

/**
 * Use case: search/load customers
 */
class SearchCustomersUseCase : BasePresenter<SearchCustomersUseCase.SearchCustomersRequest, SearchCustomersUseCase.SearchCustomersResponse>() {
  
  class SearchCustomersRequest(val keyword: String) : BasePresenter.RequestParams
  
  class SearchCustomersResponse(val customers: List<CustomerObject>) : BasePresenter.ResultData
  
  private val customerDao: CustomerDao = CustomerDaoProvider.getInstance(MyApp.context!!)
  
  override fun runRequest(requestValues: SearchCustomersRequest?) {
    // Only an empty string counts as no keyword; a keyword made of spaces is sent to search
    // unchanged.
    if (requestValues?.keyword == null || requestValues.keyword.length == 0) {
      // Load all customers
      val customers = customerDao.getAll(true)
      notifySuccess(SearchCustomersResponse(customers))
    } else {
      // Search customers
      val customers = customerDao.search(requestValues.keyword)
      notifySuccess(SearchCustomersResponse(customers))
    }
  }
}
