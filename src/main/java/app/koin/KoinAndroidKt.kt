/*
 * Koin extension functions that register the Android Context as a singleton and install a
 * level-filtering logger; each returns the same KoinApplication so the calls can be chained during
 * setup.
 */
package app.koin

import android.app.Application
import android.content.Context
import app.logging.FilteringLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.bind
import org.koin.dsl.module

fun KoinApplication.androidContext(androidContext: Context) : KoinApplication {
    // The init message is logged only when the logger is at INFO level.
    if(koin.logger.isAt(Level.INFO)) koin.logger.info("[init] declare Android Context")

    // An Application is declared as Application and bound as Context, so both types resolve to it.
    if (androidContext is Application) {
        koin.loadModules(listOf((module {
            single<Application> { androidContext }.bind(Context::class)
        })))
    } else {
        koin.loadModules(listOf((module {
            single<Context> { androidContext }
        })))
    }

    return this
}

fun KoinApplication.setLogLevel(level: Level): KoinApplication {
    // FilteringLogger receives the level, so messages are filtered by it.
    logger(FilteringLogger(level))
    return this
}
