/*
 * Binds the generic data-access contract to EventQueueObject and adds nothing else.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.EventQueueObject

interface EventQueueDao : GenericDao<EventQueueObject> {

}
