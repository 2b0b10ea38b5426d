package servicedb

import org.koin.core.scope.Scope

/**
 * Implemented by components that expose their Koin scope.
 */
interface ScopeProvider {
    val scope: Scope
}
