/*
 * Returns one page of up to 100 customers through one of three paths. A keyword that is non-blank
 * after trimming is searched either by code, phone or id, or generally, depending on searchType,
 * and the result is then filtered by status in memory. Any other searchType reports notifyNoData.
 * A null or blank keyword lists customers instead, and the DAO restricts them to ACTIVE ones
 * unless deleted customers are wanted.
 */
package customer

import app.base.BasePresenter
import app.dao.CustomerDao
import app.license.CustomerSearchType
import app.license.RecordStatus
import com.velberio.minishop.domain.dbobjects.CustomerObject

class SearchCustomersUseCase(customerDao: CustomerDao) :
    BasePresenter<SearchCustomersUseCase.SearchCustomersRequestValues?, SearchCustomersUseCase.SearchCustomersResponseValues?>() {
    private val customerDao: CustomerDao

    init {
        this.customerDao = customerDao
    }

    /**
     * When deleted customers are included, this returns the input list itself. Otherwise it
     * returns a new list of ACTIVE entries only.
     */
    private fun filterByStatus(
        items: ArrayList<CustomerObject>,
        shouldIncludeDeletedCustomers: Boolean
    ): ArrayList<CustomerObject> {
        val list = ArrayList<CustomerObject>()
        if (shouldIncludeDeletedCustomers) {
            return items
        } else {
            for (item in items) {
                if (item!!.status == RecordStatus.ACTIVE) {
                    list.add(item)
                }
            }
            return list
        }
    }

    override fun runRequest(requestValues: SearchCustomersRequestValues?) {
        val keyword = requestValues!!.keyword
        var customers: ArrayList<CustomerObject>
        // The keyword is trimmed before the blank check and before it reaches the DAO, so "  ab "
        // searches for "ab" and "   " falls to the listing branch.
        if (keyword != null && !keyword.trim().isEmpty()) {
            when (requestValues.searchType) {
                CustomerSearchType.SEARCH_BY_CODE_PHONE_OR_ID -> {
                    customers = customerDao.getCustomersByCodeOrPhone(
                        keyword.trim(),
                        requestValues.position,
                        100
                    )
                    // Filtering runs on the at most 100 rows the DAO already returned, so with
                    // deleted customers excluded a page can hold fewer than 100 entries.
                    customers = filterByStatus(customers, requestValues.shouldIncludeDeletedCustomers)
                    notifySuccess(SearchCustomersResponseValues(customers))
                }

                CustomerSearchType.SEARCH_GENERAL -> {
                    customers =
                        customerDao.search(keyword.trim(), requestValues.position, 100)
                    customers = filterByStatus(customers, requestValues.shouldIncludeDeletedCustomers)
                    notifySuccess(SearchCustomersResponseValues(customers))
                }

                else -> notifyNoData()
            }
        } else {
            // Here the ACTIVE restriction is passed to the DAO overload instead of going through
            // filterByStatus.
            customers =
                if (requestValues.shouldIncludeDeletedCustomers) customerDao.getAllWithLimitation(
                    requestValues.position,
                    100
                ) else customerDao.getAllWithLimitation(RecordStatus.ACTIVE, requestValues.position, 100)
            notifySuccess(SearchCustomersResponseValues(customers))
        }
    }

    /**
     * position is passed to each DAO call together with the fixed size of 100.
     */
    class SearchCustomersRequestValues(
        val keyword: String?,
        val searchType: CustomerSearchType,
        val position: Int,
        val shouldIncludeDeletedCustomers: Boolean
    ) : RequestParams

    class SearchCustomersResponseValues(val customers: List<CustomerObject>) : ResultData
}
