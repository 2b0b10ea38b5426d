/*
 * Reads the customers with RecordStatus.ACTIVE from the injected CustomerDao and passes the list
 * to notifySuccess; the request values are not read.
 */
package customer

import app.base.BasePresenter
import app.dao.CustomerDao
import app.license.RecordStatus
import com.velberio.minishop.domain.dbobjects.CustomerObject

class GetAllCustomersUseCase(customerDAO: CustomerDao) :
    BasePresenter<GetAllCustomersUseCase.GetAllCustomersRequestValues?, GetAllCustomersUseCase.GetAllCustomersResponseValues?>() {
    private val customerDao: CustomerDao

    init {
        this.customerDao = customerDAO
    }

    override fun runRequest(requestValues: GetAllCustomersRequestValues?) {
        // The meaning of the false argument is defined by CustomerDao.getAll.
        val customers = customerDao.getAll(RecordStatus.ACTIVE, false)
        notifySuccess(GetAllCustomersResponseValues(customers))
    }

    class GetAllCustomersRequestValues : RequestParams
    class GetAllCustomersResponseValues(val customers: ArrayList<CustomerObject>) : ResultData
}
