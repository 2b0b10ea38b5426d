/*
 * Adds two operations keyed by a cost type id to the generic CostDetailObject data-access
 * contract.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.CostDetailObject

interface CostDetailDao : GenericDao<CostDetailObject> {
    fun deleteCostDetailBelongToCostType(costType: Long):Int

    fun moveAllCostDetailToDefaultCostType(costTypeId: Long): Int
}
