package servicedb

import org.koin.core.scope.Scope

/**
 * Implemented by components that expose their database.
 */
interface DatabaseProvider {
    val database: Scope
}
