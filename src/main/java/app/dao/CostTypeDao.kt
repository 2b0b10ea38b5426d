/*
 * Binds the generic data-access contract to CostTypeObject without adding any operations.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.CostTypeObject

interface CostTypeDao : GenericDao<CostTypeObject> {
}
