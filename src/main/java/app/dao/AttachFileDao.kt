package app.dao

import com.velberio.minishop.domain.dbobjects.AttachFileObject

/**
 * Files attached to cost entries: the local table, the web service and the repository that joins
 * them.
 */
interface AttachFileDao : GenericDao<AttachFileObject> {
    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getCostAttachFiles(costId: Long): ArrayList<AttachFileObject>
}
