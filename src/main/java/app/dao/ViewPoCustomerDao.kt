package app.dao

import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject

/**
 * Purchase orders with their customers, for the delivery and customer lists. Its local DAO
 * (localdb ViewPOCustomerDAO) implements it; the members are those its callers use.
 */
interface ViewPoCustomerDao : QueryDao<ViewPOCustomerObject> {
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllByDate(date: Int, position: Int, pageSize: Int): ArrayList<ViewPOCustomerObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllByPeriod(from: Long, to: Long, position: Int, pageSize: Int): ArrayList<ViewPOCustomerObject>

    /**
     * As the four-argument form, limited to orders with the given delivery status (1: delivered).
     */
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllByPeriod(from: Long, to: Long, deliveryStatus: Int, position: Int, pageSize: Int): ArrayList<ViewPOCustomerObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllNotDeliveries(position: Int, pageSize: Int): ArrayList<ViewPOCustomerObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getDeliveried(date: Int, position: Int, pageSize: Int): ArrayList<ViewPOCustomerObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getNotDeliveries(date: Int, position: Int, pageSize: Int): ArrayList<ViewPOCustomerObject>
}
