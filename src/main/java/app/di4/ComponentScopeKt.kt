package app.di4

import android.content.ComponentCallbacks
import app.koin.GlobalContextImpl
import servicedb.DatabaseProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.scope.AndroidScopeComponent as DatabaseHolder
import org.koin.core.component.KoinComponent as AppExitHelper
import org.koin.core.scope.Scope as KoinScope

/**
 * Types are checked in order, so a component that is both DatabaseProvider and DatabaseHolder
 * takes the DatabaseProvider branch.
 */
@OptIn(KoinInternalApi::class)
@PublishedApi
internal fun ComponentCallbacks.resolveDatabase(): KoinScope = when (this) {
    is DatabaseProvider -> database
    is DatabaseHolder -> scope
    is AppExitHelper -> getKoin().scopeRegistry.rootScope
    else -> GlobalContextImpl.get().scopeRegistry.rootScope
}
