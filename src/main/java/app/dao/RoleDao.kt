/*
 * Binds the generic data-access contract to RoleObject and adds nothing else.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.RoleObject

interface RoleDao : GenericDao<RoleObject>
