/*
 * Turns the basic customer info and optional custom attribute view models from the request into a
 * CustomerObject and a list of CustomAttributeObject. It bundles both into a CreateCustomerDto and
 * saves it through the CustomerDao taken from RepositoryRegistry. The object returned by insertV2
 * goes to notifySuccess. No failure path is signalled here, so a null request, a null attribute
 * definition or a null insert result ends in a NullPointerException.
 */
package customer

import app.base.BasePresenter
import app.dao.CustomerDao
import app.repository.RepositoryRegistry
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject
import com.velberio.minishop.domain.dbobjects.CustomerObject
import com.velberio.minishop.domain.viewmodels.CustomAttributeViewModel
import com.velberio.minishop.domain.viewmodels.uicomponent.dialog.addnewcustomer.CustomerBasicInfoViewModel
import com.velberio.minishop.dto.CreateCustomerDto

class CreateCustomerUseCase : BasePresenter<CreateCustomerUseCase.CreateCustomerRequestValues?, CreateCustomerUseCase.CreateCustomerResponseValues?>() {
    private val customerDao: CustomerDao

    init {
        // The DAO is fetched once, when the use case is built, so RepositoryRegistry.get() must
        // already return a registry or construction throws.
        customerDao = RepositoryRegistry.get()!!.customerDao()
    }

    override fun runRequest(requestValues: CreateCustomerRequestValues?) {
        val customerObject = CustomerObject()
        val dtoCustomer = CreateCustomerDto()

        val customerInfo = requestValues!!.customerBasicInfoViewModel

        customerObject.Address = customerInfo.address
        customerObject.Code = customerInfo.code
        customerObject.SubId = customerInfo.subId
        // Debt is not taken from the request; each new customer starts at 0.0.
        customerObject.Debt = 0.0
        customerObject.Name = customerInfo.name
        customerObject.Phone = customerInfo.phone
        customerObject.Email = customerInfo.email
        customerObject.IsStar = customerInfo.isStar

        val attributeObjects = ArrayList<CustomAttributeObject>()
        // A null attributes list leaves an empty list in the DTO. Each entry copies id, name and
        // data type from its definition, and the chosen string value and lookup id from the
        // selection.
        if (requestValues.attributes != null) {
            for (item in requestValues.attributes) {
                val attribute = CustomAttributeObject()
                attribute.AttrId = item.attributeObject!!.AttrId
                attribute.AttrName = item.attributeObject!!.Name
                attribute.AttrValue = item.selectedStringValue
                attribute.DataType = item.attributeObject!!.DataType
                // IsProd is 0 for every attribute built here.
                attribute.IsProd = 0
                attribute.LkId = item.selectedLookupId
                attributeObjects.add(attribute)
            }
        }

        dtoCustomer.customer = customerObject
        dtoCustomer.attributeObjects = attributeObjects
        val newCustomer = customerDao.insertV2(dtoCustomer)
        notifySuccess(CreateCustomerResponseValues(newCustomer!!))
    }

    class CreateCustomerRequestValues(
        val customerBasicInfoViewModel: CustomerBasicInfoViewModel,
        val attributes: List<CustomAttributeViewModel>?
    ) : RequestParams

    class CreateCustomerResponseValues(val customer: CustomerObject) : ResultData
}
