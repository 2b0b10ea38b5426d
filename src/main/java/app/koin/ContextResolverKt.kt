/*
 * Resolves the Android Context registered in a Koin scope, turning any lookup failure into a
 * configuration error.
 */
package app.koin

import android.content.Context
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

/**
 * Any failure during lookup becomes MissingAndroidContextException, pointing to androidContext().
 */
fun Scope.resolveContext(): Context {
    return try {
        // Looks up by type alone with a null qualifier, so only an unqualified Context definition
        // matches.
        get<Context>(Context::class, null, null)
    } catch (e: Exception) {
        throw MissingAndroidContextException(
            "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."
        )
    }
}
