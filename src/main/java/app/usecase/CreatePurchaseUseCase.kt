/*
 * Clones an existing purchase into a new temporary purchase. It loads the original order and its
 * items, inserts a new purchase for the same customer, copies each item into the temp item table
 * under the new id, then records that id in the app cache and reports it. The steps run in a fixed
 * order because the copy and the cache write both need the id returned by the insert.
 */
package app.usecase

import com.velberio.minishop.MyApp
import app.base.BasePresenter
import app.dao.factory.PoDaoFactory
import app.dao.factory.PoItemDaoFactory
import app.dao.factory.PoItemTempDaoFactory
import app.dao.factory.CydaNorDaoFactory
import app.dao.factory.CacheDaoFactory
import com.velberio.minishop.domain.dbobjects.POItemObject
import com.velberio.minishop.domain.dbobjects.POItemTempObject
import com.velberio.minishop.domain.dbobjects.POObject

/**
 * Use case: create new purchase from existing purchase (clone)
 */
class CreatePurchaseUseCase : BasePresenter<CreatePurchaseUseCase.CreatePurchaseRequest, CreatePurchaseUseCase.CreatePurchaseResponse>() {
  
  class CreatePurchaseRequest(val poId: Long) : BasePresenter.RequestParams
  
  class CreatePurchaseResponse(val tempPoId: Long) : BasePresenter.ResultData
  
  override fun runRequest(requestValues: CreatePurchaseRequest) {
    // 1. Load original purchase
    val queryDao = PoDaoFactory.create(MyApp.context!!)
    // The !! throws if no purchase has this id, so nothing is inserted for an unknown poId.
    val queryResult = queryDao.getById(requestValues.poId)!!
    val originalPO = queryResult as POObject

    // 2. Load original items
    val itemDao = PoItemDaoFactory.create(MyApp.context!!)
    val originalItems = itemDao.getPOItemsByPOId(originalPO.POId)

    // 3. Create new temp purchase
    val tempPoId = insertNewPurchase(originalPO)

    // 4. Copy items to temp
    copyItemsToTemp(tempPoId, originalItems)

    // 5. Save to session store
    saveTempPoState(tempPoId)

    // 6. Return result
    notifySuccess(CreatePurchaseResponse(tempPoId))
  }
  
  /**
   * The new purchase takes only the original's CustId; the returned Long is the id that the copy
   * and cache steps use.
   */
  private fun insertNewPurchase(originalPO: POObject): Long {
    val cydaNorDao = CydaNorDaoFactory.createDefault()
    return cydaNorDao.insertNewPo(originalPO.CustId)
  }
  
  private fun copyItemsToTemp(cydaNorId: Long, items: List<POItemObject>) {
    val itemTempDao = PoItemTempDaoFactory.createDefault()
    
    val tempItem = POItemTempObject()
    tempItem.POId = cydaNorId
    
    // An empty item list inserts no rows, but runRequest still writes the cache entries and
    // reports the new id.
    for (item in items) {
      tempItem.ProdId = item.ProdId
      tempItem.SalePrice = item.SalePrice
      tempItem.OriginalPrice = item.OriginalPrice
      tempItem.Quantity = item.Quantity
      tempItem.Discount = item.Discount
      tempItem.Descr = item.Descr
      tempItem.SerialNum = item.SerialNum
      tempItem.Tax = item.Tax
      
      itemTempDao.insert(tempItem)
    }
  }
  
  private fun saveTempPoState(cydaNorId: Long) {
    val appMemory = CacheDaoFactory.getInstance()
    appMemory.insertLong("FragmentPurchase.CurrentTempPoId", cydaNorId)
    appMemory.insertInt("FragmentPurchase.CurrentScreen", 1)
  }
}
