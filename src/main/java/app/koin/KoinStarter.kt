package app.koin

import org.koin.mp.KoinPlatformTools
import org.koin.core.KoinApplication

/**
 * Starts through Koin's default context (KoinPlatformTools) and returns the configured
 * application.
 */
object KoinStarter {
    fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
        return KoinPlatformTools.defaultContext().startKoin(appDeclaration)
    }
}
