/*
 * Loads all customers with the default record status and returns those whose name, phone or code
 * matches a keyword; a null request or an empty keyword returns the whole list. Results are
 * delivered through notifySuccess.
 */
package search

import com.velberio.minishop.MyApp
import app.base.BasePresenter
import app.dao.factory.CustomerDaoProvider
import app.license.RecordStatus
import app.util3.StringUtils
import com.velberio.minishop.domain.dbobjects.CustomerObject
import java.util.Locale

class CustomerSearchUseCase : BasePresenter<CustomerSearchUseCase.CustomerSearchRequest, CustomerSearchUseCase.CustomerSearchResponse>() {

    override fun runRequest(requestValues: CustomerSearchRequest?) {
        val dao = CustomerDaoProvider.getInstance(MyApp.context)
        val list = dao.getAll(RecordStatus.DEFAULT, false)
        if (requestValues == null) {
            notifySuccess(CustomerSearchResponse(list))
            return
        }

        val keyword = requestValues.keyword
        // Only an exactly empty string skips filtering. A keyword of spaces trims to an empty key,
        // and every non-null name contains that key, so all such customers match.
        if (keyword.isEmpty()) {
            notifySuccess(CustomerSearchResponse(list))
            return
        }


        val matched = ArrayList<CustomerObject>()
        val key = StringUtils.removeAccent(keyword.trim().lowercase(Locale.getDefault()))

        list.forEach { customer ->
            if (matchesCustomer(key, customer)) {
                matched.add(customer)
            }
        }
        notifySuccess(CustomerSearchResponse(matched))
    }

    private fun matchesCustomer(key: String, item: CustomerObject): Boolean {
        item.Name?.run {
            val deAC = StringUtils.removeAccent(trim().lowercase(Locale.getDefault()))
            if (deAC.contains(key)) {
                return true
            }
        }
        // Phone is only trimmed and lowercased, not accent-stripped. The key "0912" matches
        // "0912345678" by prefix, and "5678" matches it by suffix.
        item.Phone?.run {
            if (trim().lowercase(Locale.getDefault()).endsWith(key)) {
                return true
            }
            if (trim().lowercase(Locale.getDefault()).startsWith(key)) {
                return true
            }
        }
        // Code is compared as stored, so it must equal the already lowercased and accent-stripped
        // key exactly.
        return item.Code == key
    }

    class CustomerSearchRequest(val keyword: String) : BasePresenter.RequestParams
    class CustomerSearchResponse(val customers: List<CustomerObject>) : BasePresenter.ResultData
}
