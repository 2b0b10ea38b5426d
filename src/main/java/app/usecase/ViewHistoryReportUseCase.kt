/*
 * Builds a history report. It picks a DAO query by the request's SearchType, and unless the
 * session user is admin, it narrows the rows to those created by that user. It then sums revenue
 * and cash over the remaining rows and returns both totals with the list through notifySuccess.
 * Filtering runs before the totals, so a non-admin's totals cover only their own records.
 */
package app.usecase

import app.base.BasePresenter
import app.dao.ViewHistoryDao
import app.history2.SearchType
import app.license.RecordStatus
import app.util3.SessionManager
import com.velberio.minishop.MyApp
import com.velberio.minishop.dao.localdb.ViewHistoryDAO
import com.velberio.minishop.domain.dbobjects.ViewHistoryObject
import java.math.BigDecimal
import java.util.Date

/**
 * Use case: view history report (statistics)
 */
class ViewHistoryReportUseCase : BasePresenter<ViewHistoryReportUseCase.ViewHistoryReportRequest, ViewHistoryReportUseCase.ViewHistoryReportResponse>() {
  
  class ViewHistoryReportRequest(
    val searchType: SearchType,
    val keyword: String,
    val fromDate: Date,
    val toDate: Date,
    val refId: Long?
  ) : BasePresenter.RequestParams
  
  class ViewHistoryReportResponse(
    val viewHistoryObjects: List<ViewHistoryObject>,
    val totalRevenue: BigDecimal,
    val totalCash: BigDecimal
  ) : BasePresenter.ResultData
  
  private val viewHistoryDao: ViewHistoryDao = ViewHistoryDAO(MyApp.context)
  
  override fun runRequest(requestValues: ViewHistoryReportRequest?) {
    // Search view history based on type
    val searchType = requestValues?.searchType
    // A null request makes searchType null, which falls to the else branch and yields an empty
    // list, so each !! runs only when requestValues is non-null. PURCHASE ignores both dates.
    var viewHistoryObjects: List<ViewHistoryObject> = when (searchType) {
      SearchType.PERIOD -> viewHistoryDao.searchInPeriod(requestValues!!.fromDate, requestValues.toDate)
      SearchType.CUSTOMER -> viewHistoryDao.searchByCustomerInPeriod(requestValues!!.refId, requestValues.fromDate, requestValues.toDate)
      SearchType.USER -> viewHistoryDao.searchByUserIdInPeriod(requestValues!!.refId, requestValues.fromDate, requestValues.toDate)
      SearchType.PURCHASE -> viewHistoryDao.searchByPurchaseId(requestValues!!.refId)
      SearchType.PRODUCT -> viewHistoryDao.searchByProductId(requestValues!!.refId, requestValues.fromDate, requestValues.toDate)
      else -> ArrayList()
    }
    
    val user = SessionManager.getCurrentUser()
    // If not admin, filter to show only current user's records
    if (!SessionManager.isAdmin()) {
      viewHistoryObjects = filterByUserId(viewHistoryObjects, user.UserId)
    }
    
    // Calculate totals
    val result = buildReport(viewHistoryObjects)
    notifySuccess(result)
  }
  
  /**
   * Type 1 rows count toward both totals only when COMPLETED, type 2 adds only Cash, type 3 adds
   * only Total, and other types add nothing. Example: a completed type 1 row with Total 100 and
   * Cash 80, plus a type 2 row with Cash 20, gives revenue 100 and cash 100.
   */
  private fun buildReport(viewHistoryObjects: List<ViewHistoryObject>): ViewHistoryReportResponse {
    var totalCash = BigDecimal.ZERO
    var totalRevenue = BigDecimal.ZERO
    
    for (viewHistory in viewHistoryObjects) {
      when (viewHistory.Type) {
        1 -> {
          if (viewHistory.PoStatus == RecordStatus.COMPLETED) {
            totalRevenue = totalRevenue.add(BigDecimal.valueOf(viewHistory.Total))
            totalCash = totalCash.add(BigDecimal.valueOf(viewHistory.Cash))
          }
        }
        2 -> {
          totalCash = totalCash.add(BigDecimal.valueOf(viewHistory.Cash))
        }
        3 -> {
          totalRevenue = totalRevenue.add(BigDecimal.valueOf(viewHistory.Total))
        }
      }
    }
    
    return ViewHistoryReportResponse(viewHistoryObjects, totalRevenue, totalCash)
  }
  
  private fun filterByUserId(objects: List<ViewHistoryObject>, userId: Long?): List<ViewHistoryObject> {
    val filteredObjects = ArrayList<ViewHistoryObject>()
    for (model in objects) {
      // A null userId keeps no rows, so a non-admin without an id gets an empty report with zero
      // totals.
      if (userId != null && model.createdBy == userId) {
        filteredObjects.add(model)
      }
    }
    return filteredObjects
  }
}
