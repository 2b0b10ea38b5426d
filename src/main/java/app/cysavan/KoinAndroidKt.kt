package app.cysavan

import android.app.Application
import android.content.Context
import app.logging.FilteringLogger
import org.koin.core.KoinApplication as KoinAppConfig
import org.koin.core.logger.Level as LogLevel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Registers the given Context as a singleton; returns this so configuration calls can be chained.
 */
fun KoinAppConfig.androidContext(androidContext: Context) : KoinAppConfig {
    if(koin.logger.isAt(LogLevel.INFO)) koin.logger.info("[init] declare Android Context")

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

/**
 * Replaces the current logger instead of changing its level.
 */
fun KoinAppConfig.setLogLevel(level: LogLevel): KoinAppConfig {
    logger(FilteringLogger(level))
    return this
}
