package app.di4

import android.content.ComponentCallbacks
import app.koin.GlobalContextImpl
import servicedb.DatabaseProvider
import app.util2.AppExitHelper
import app.util2.DatabaseHolder
import db.KoinScope

/**
 * Types are checked in order, so a component that is both DatabaseProvider and DatabaseHolder
 * takes the DatabaseProvider branch.
 */
@PublishedApi
internal fun ComponentCallbacks.resolveDatabase(): KoinScope = when (this) {
    is DatabaseProvider -> getDatabase()
    is DatabaseHolder -> getDatabase()
    is AppExitHelper -> getKoin().f().d()
    else -> GlobalContextImpl.get().f().d()
}
