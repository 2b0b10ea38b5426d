package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication as KoinAppConfig

/**
 * Contract for starting one application and reaching its container afterwards.
 */
interface GlobalContext {
    fun startKoin(appDeclaration: KoinAppConfig.() -> Unit): KoinAppConfig
    fun get(): Koin
}
