package app.koin

import org.koin.mp.KoinPlatformTools
import org.koin.core.KoinApplication as KoinAppConfig

/**
 * Starts through Koin's default context (KoinPlatformTools) and returns the configured
 * application.
 */
object KoinStarter {
    fun startKoin(appDeclaration: KoinAppConfig.() -> Unit): KoinAppConfig {
        return KoinPlatformTools.defaultContext().startKoin(appDeclaration)
    }
}
