package app.dao

import com.velberio.minishop.domain.dbobjects.ReqObject
import com.velberio.minishop.dto.RequisitionDto
import java.io.IOException

/**
 * Requisitions (orders to vendors): the local table, the web service and the repository that
 * joins them.
 */
interface RequisitionDao : GenericDao<ReqObject> {
    fun updateDeliveryStatus(reqId: Long)

    @Throws(IOException::class, IllegalAccessException::class)
    fun quabeRo(reqId: Long): ReqObject?

    /**
     * Submits a draft requisition with its items; null when nothing was created.
     */
    @Throws(Exception::class)
    fun submitReq(requisition: RequisitionDto): ReqObject?

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun findByDeliveryDoneStatus(position: Int, pageSize: Int): ArrayList<ReqObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun findByProcessingStatus(position: Int, pageSize: Int): ArrayList<ReqObject>
}
