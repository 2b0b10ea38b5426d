package app.cysavan

import android.content.Context
import org.koin.android.error.MissingAndroidContextException as DependencyResolutionException
import org.koin.core.scope.Scope as KoinScope

/**
 * Any failure during lookup becomes DependencyResolutionException, pointing to androidContext().
 */
fun KoinScope.resolveContext(): Context {
    return try {
        get<Context>(Context::class, null, null)
    } catch (e: Exception) {
        throw DependencyResolutionException(
            "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."
        )
    }
}
