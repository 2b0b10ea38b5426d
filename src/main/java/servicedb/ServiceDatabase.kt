package servicedb

import android.app.Service
import app.di4.resolveStore
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope


/**
 * Creates a new database for this service, keyed by the service's description.
 */
fun Service.buildDatabase(source: Any? = null): Scope =
    resolveStore().createScope(getScopeId(), getScopeName(), source)

/**
 * Returns the existing database for this service, or null.
 */
fun Service.findDatabase(): Scope? =
    resolveStore().getScopeOrNull(getScopeId())

/**
 * Lazily resolves the database for this service; if none exists yet,
 * a new one is created.
 */
fun Service.lazyDatabase() = lazy {
    // Runs once, on the first read of the lazy value; the found or newly built database is then
    // cached.
    findDatabase() ?: buildDatabase()
}
