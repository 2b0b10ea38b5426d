package app.scope

import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope as KoinScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate to access Koin Scoped Instance from a LifecycleOwner object
 */
class LifecycleScopeProperty : ReadOnlyProperty<LifecycleOwner, KoinScope> {
    /**
     * Both thisRef and property are ignored; the value comes only from getScope.
     */
    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): KoinScope = getScope()

    private fun getScope(): KoinScope {
        throw NullPointerException()
    }
}
