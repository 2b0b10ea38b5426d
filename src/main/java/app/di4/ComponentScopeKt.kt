package app.di4

import android.content.ComponentCallbacks
import app.koin.GlobalContextImpl
import servicedb.ScopeProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * Types are checked in order, so a component that is both ScopeProvider and AndroidScopeComponent
 * takes the ScopeProvider branch.
 */
@OptIn(KoinInternalApi::class)
@PublishedApi
internal fun ComponentCallbacks.resolveScope(): Scope = when (this) {
    is ScopeProvider -> scope
    is AndroidScopeComponent -> scope
    is KoinComponent -> getKoin().scopeRegistry.rootScope
    else -> GlobalContextImpl.get().scopeRegistry.rootScope
}
