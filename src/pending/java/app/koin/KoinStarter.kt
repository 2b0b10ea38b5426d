package app.koin

import hb.GlobalContextProvider
import ta.KoinAppConfig

/**
 * Starts through the context GlobalContextProvider supplies and returns the configured
 * application.
 */
object KoinStarter {
    fun startKoin(appDeclaration: KoinAppConfig.() -> Unit): KoinAppConfig {
        return GlobalContextProvider.get().startKoin(appDeclaration)
    }
}
