package app.dao

import com.velberio.minishop.domain.dbobjects.ViewExportProductObject

/**
 * The products view written to an export file. Declares no members; every operation is inherited
 * from QueryDao.
 */
interface ViewExportProductDao : QueryDao<ViewExportProductObject>
