package app.di4

import android.content.ComponentCallbacks
import app.koin.GlobalContextImpl
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Only KoinComponent supplies its own Koin; every other component gets the global one.
 */
fun ComponentCallbacks.resolveKoin(): Koin = if (this is KoinComponent) getKoin() else GlobalContextImpl.get()
