package app.dao

import com.velberio.minishop.domain.dbobjects.FileStatusObject

/**
 * Import and export files and their processing status.
 */
interface FileStatusContract : GenericDao<FileStatusObject> {
    fun deleteAll()
}
