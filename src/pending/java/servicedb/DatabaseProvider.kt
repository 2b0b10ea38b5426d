package servicedb

import db.KoinScope

/**
 * Implemented by components that expose their database.
 */
interface DatabaseProvider {
    val database: KoinScope
}
