package app.dao

import com.velberio.minishop.domain.dbobjects.ViewPOItemObject

/**
 * The purchase order items view. Declares no members; every operation is inherited from QueryDao.
 */
interface ViewPoItemDao : QueryDao<ViewPOItemObject>
