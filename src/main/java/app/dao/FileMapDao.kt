/*
 * Binds the generic data-access contract to FileMapObject and adds nothing else.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.FileMapObject

interface FileMapDao : GenericDao<FileMapObject> {
}
