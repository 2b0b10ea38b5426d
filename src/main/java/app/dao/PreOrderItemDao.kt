package app.dao

import com.velberio.minishop.domain.dbobjects.PreOrderItemObject

/**
 * Pre-ordered items (pre_order_items) that adding a product to a requisition reduces or fulfils.
 * Declares no members; every operation is inherited from GenericDao.
 */
interface PreOrderItemDao : GenericDao<PreOrderItemObject>
