package app.koin

import ta.Koin
import ta.KoinAppConfig

/**
 * Contract for starting one application and reaching its container afterwards.
 */
interface GlobalContext {
    fun startKoin(appDeclaration: KoinAppConfig.() -> Unit): KoinAppConfig
    fun get(): Koin
}
