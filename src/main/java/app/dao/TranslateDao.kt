/*
 * Binds the generic data-access contract to TranslateObject and adds nothing else.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.TranslateObject

interface TranslateDao : GenericDao<TranslateObject> {

}
