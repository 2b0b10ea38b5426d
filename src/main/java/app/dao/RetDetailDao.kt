/*
 * Binds the generic data-access contract to RetDetailObject and adds nothing else.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.RetDetailObject

interface RetDetailDao: GenericDao<RetDetailObject> {

}
