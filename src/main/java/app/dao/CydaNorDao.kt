package app.dao

import com.velberio.minishop.domain.dbobjects.CydaNorObject

/**
 * The draft (temporary) purchase orders that a sale is built in before it is submitted. Only the
 * members its callers use are known; its local DAO (localdb CydaNorDAO) implements it.
 */
interface CydaNorDao : GenericDao<CydaNorObject> {
    /**
     * Starts a new draft for the customer and returns the draft's id.
     */
    fun insertNewPo(custId: Long): Long

    /**
     * Deletes the draft with the given id.
     */
    fun deletePO(poId: Long)
}
