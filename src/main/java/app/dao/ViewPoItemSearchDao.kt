package app.dao

import com.velberio.minishop.domain.dbobjects.ViewPOItemObject

/**
 * The active items of purchase orders, looked up by order for receipts, deliveries and returns.
 * Declares no members; every operation is inherited from QueryDao.
 */
interface ViewPoItemSearchDao : QueryDao<ViewPOItemObject>
