package app.dao

import com.velberio.minishop.domain.dbobjects.ViewCostDetailObject

/**
 * The cost entries view, joined with their cost types. Declares no members; every operation is
 * inherited from QueryDao.
 */
interface ViewCostDetailDao : QueryDao<ViewCostDetailObject>
