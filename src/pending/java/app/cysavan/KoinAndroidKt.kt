package app.cysavan

import android.app.Application
import android.content.Context
import app.container.KoinAppConfig
import app.di.bind
import app.di.module
import app.logging.FilteringLogger
import app.logging2.LogLevel

/**
 * Registers the given Context as a singleton; returns this so configuration calls can be chained.
 */
fun KoinAppConfig.androidContext(androidContext: Context) : KoinAppConfig {
    if(koin.logger.isEnabled(LogLevel.INFO)) koin.logger.info("[init] declare Android Context")

    // An Application is also bound under Application, so both types resolve to this same instance.
    if (androidContext is Application) {
        koin.loadModules(listOf((module {
            single<Context> { androidContext }.bind(Application::class)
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
    koin.setLogger(FilteringLogger(level))
    return this
}
