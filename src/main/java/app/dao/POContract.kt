package app.dao

import com.velberio.minishop.domain.dbobjects.CydaNorObject
import com.velberio.minishop.domain.dbobjects.POObject
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject
import com.velberio.minishop.dto.SubmitPOResultDto
import java.text.ParseException

/**
 * Purchase orders (sales): the local table and the repository that submits a draft to the web
 * service.
 */
interface POContract : GenericDao<POObject> {
    @Throws(RuntimeException::class)
    fun deactivateAllPORelateWithCustomerId(custId: Long): Int

    @Throws(IllegalAccessException::class, InstantiationException::class, IllegalArgumentException::class, NoSuchFieldException::class)
    fun getLatest20Po(offset: Int, limit: Int): ArrayList<POObject>

    @Throws(IllegalAccessException::class, IllegalArgumentException::class, NoSuchFieldException::class, ParseException::class)
    fun getPOWithCustID(custId: Long): ArrayList<POObject>

    @Throws(IllegalAccessException::class, IllegalArgumentException::class, NoSuchFieldException::class, ParseException::class)
    fun getPOWithCustName(custName: String): ArrayList<POObject>

    @Throws(IllegalAccessException::class, IllegalArgumentException::class, NoSuchFieldException::class, ParseException::class)
    fun getPOWithDate(startDate: Long, endDate: Long): ArrayList<POObject>

    @Throws(IllegalAccessException::class, IllegalArgumentException::class, NoSuchFieldException::class, ParseException::class)
    fun getPOWithID(id: Long): ArrayList<POObject>

    @Throws(IllegalAccessException::class, IllegalArgumentException::class, NoSuchFieldException::class, ParseException::class)
    fun getPOWithProdId(prodId: Long): ArrayList<POObject>

    @Throws(IllegalAccessException::class, IllegalArgumentException::class, NoSuchFieldException::class, ParseException::class)
    fun getPOWithProdName(prodName: String): ArrayList<POObject>

    /**
     * Submits a draft order with its items. The item list is a MutableList so that Java
     * implementors declare it as a plain List<ViewPoItemTempObject>.
     */
    fun submitPOByViewPOItemTempObjs(cydaNorObject: CydaNorObject, viewPoItemTempObjects: MutableList<ViewPoItemTempObject>, discountMoney: Double, costOfDelivery: Double): SubmitPOResultDto
}
