package servicedb

import org.koin.core.scope.Scope as KoinScope

/**
 * Implemented by components that expose their database.
 */
interface DatabaseProvider {
    val database: KoinScope
}
