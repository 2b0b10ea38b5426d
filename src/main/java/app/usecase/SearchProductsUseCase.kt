package app.usecase

import app.base.BasePresenter
import app.dao.factory.ProductRepository
import app.util3.StringUtils
import com.velberio.minishop.domain.dbobjects.ProductObject

/**
 * Use case: search/load products by barcode or name
 */
class SearchProductsUseCase : BasePresenter<SearchProductsUseCase.SearchProductsRequest, SearchProductsUseCase.SearchProductsResponse>() {
  
  class SearchProductsRequest(val keyword: String?) : BasePresenter.RequestParams
  
  class SearchProductsResponse(val products: ArrayList<ProductObject>) : BasePresenter.ResultData
  
  override fun runRequest(requestValues: SearchProductsRequest?) {
    // Load all products
    val queryDao = ProductRepository.getInstance()
    // Every call loads all products and filters them in memory.
    val all = queryDao.getAll(false)
    
    val filtered = filterProducts(requestValues?.keyword, all)
    notifySuccess(SearchProductsResponse(filtered))
  }
  
  private fun filterProducts(keyword: String?, objects: ArrayList<ProductObject>?): ArrayList<ProductObject> {
    // The keyword is trimmed here, so a whitespace-only keyword returns the full list.
    if (keyword == null || keyword.trim().length == 0) {
      return objects ?: ArrayList()
    }
    
    val filteredObjects = ArrayList<ProductObject>()
    if (objects != null) {
      for (model in objects) {
        // A barcode match is checked first, and each product is added at most once. Names and
        // the keyword are compared with accents removed.
        if (model.BarCode != null && model.BarCode!!.contains(keyword.trim(), ignoreCase = true)) {
          filteredObjects.add(model)
        } else {
          val name = StringUtils.removeAccent(model.Name)
          if (name.trim().contains(StringUtils.removeAccent(keyword.trim()), ignoreCase = true)) {
            filteredObjects.add(model)
          }
        }
      }
    }
    return filteredObjects
  }
}
