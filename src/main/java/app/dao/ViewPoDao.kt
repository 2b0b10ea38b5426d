package app.dao

import com.velberio.minishop.domain.dbobjects.ViewPOObject

/**
 * The purchase orders view. Declares no members; every operation is inherited from QueryDao.
 */
interface ViewPoDao : QueryDao<ViewPOObject>
