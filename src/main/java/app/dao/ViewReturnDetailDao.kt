/*
 * Binds the query contract to ViewReturnDetailObject and adds nothing else.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.ViewReturnDetailObject

interface ViewReturnDetailDao : QueryDao<ViewReturnDetailObject> {

}
