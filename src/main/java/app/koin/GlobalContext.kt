/*
 * Contract for starting one Koin application and later fetching its Koin.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication

interface GlobalContext {
    fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication
    fun get(): Koin
}
