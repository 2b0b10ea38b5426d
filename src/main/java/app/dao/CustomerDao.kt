/*
 * Declares customer data access on top of the generic contract and the three-field text lookup:
 * paged queries by code or phone, keyword and name, lookups by id and barcode, creation from a
 * DTO, status-based deletion and a combined update. Paged methods take either a position or a page
 * number together with a page size. Lookups by id and by barcode still return an ArrayList rather
 * than a single nullable object, so callers should check for emptiness. The Throws annotations
 * list the checked reflection exceptions that Java callers must handle.
 */
package app.dao

import app.util3.ApiErrorCode
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject
import com.velberio.minishop.domain.dbobjects.AttrVlObject
import com.velberio.minishop.domain.dbobjects.CustomerObject
import com.velberio.minishop.dto.CreateCustomerDto

interface CustomerDao : GenericDao<CustomerObject>, GeneralTextLookup<CustomerObject> {

    /**
     * The results are paged by a start position and a page size.
     */
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, InstantiationException::class, NoSuchFieldException::class)
    fun getCustomersByCodeOrPhone(key: String, position: Int, pageSize: Int): ArrayList<CustomerObject>

    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun search(keyword: String, position: Int, pageSize: Int): ArrayList<CustomerObject>

    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getCustomerByID(id: Long): ArrayList<CustomerObject>

    /**
     * The results are full CustomerObject rows, paged by page number instead of position.
     */
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, InstantiationException::class, NoSuchFieldException::class)
    fun getAllTextAndId(pageNumber: Int, pageSize: Int): ArrayList<CustomerObject>

    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchFieldException::class)
    fun getCustomerByName(name: String, pageNumber: Int, pageSize: Int): ArrayList<CustomerObject>

    /**
     * This overload takes no paging arguments.
     */
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun search(keyword: String): ArrayList<CustomerObject>

    /**
     * Builds from a CreateCustomerDto and returns a CustomerObject; it is declared to throw any
     * Exception.
     */
    @Throws(Exception::class)
    fun insertV2(customerObject: CreateCustomerDto): CustomerObject

    /**
     * Takes a status along with the id and reports the outcome as an ApiErrorCode.
     */
    fun DeleteCust(custId: Long, status: Int): ApiErrorCode

    /**
     * Takes both text and lookup attribute value lists together with the customer in a single
     * call.
     */
    fun UpdateCustomerInformationAndInsertAttributeValues(customer: CustomerObject, textVls: List<AttrVlObject>, lkVls: List<AttrLkVlObject>)

    fun BarCodeExisting(barcode: String): ArrayList<CustomerObject>

    /**
     * Redeclares an inherited member, naming its id parameter customerId.
     */
    override fun permanentDelete(customerId: Long): Int

}
