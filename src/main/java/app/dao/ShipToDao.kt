/*
 * Combines the generic and query contracts for ShipToObject and adds nothing else.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.ShipToObject

interface ShipToDao : GenericDao<ShipToObject>, QueryDao<ShipToObject> {


}
