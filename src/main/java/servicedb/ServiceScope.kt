package servicedb

import android.app.Service
import app.di4.resolveKoin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope


/**
 * Creates a new Koin scope for this service, keyed by the service's scope id.
 */
fun Service.createServiceScope(source: Any? = null): Scope =
    resolveKoin().createScope(getScopeId(), getScopeName(), source)

/**
 * Returns the existing Koin scope for this service, or null.
 */
fun Service.getServiceScope(): Scope? =
    resolveKoin().getScopeOrNull(getScopeId())

/**
 * Lazily resolves the Koin scope for this service; if none exists yet,
 * a new one is created.
 */
fun Service.serviceScope() = lazy {
    // Runs once, on the first read of the lazy value; the found or newly created scope is then
    // cached.
    getServiceScope() ?: createServiceScope()
}
