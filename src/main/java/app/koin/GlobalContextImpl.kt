/*
 * Keeps a single process-wide Koin application as a service locator. startKoin creates, registers
 * and then configures the application under a lock; get fails with IllegalStateException until
 * then.
 */
package app.koin

import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.Koin
import org.koin.core.KoinApplication

object GlobalContextImpl : GlobalContext {
    private var koin: Koin? = null
    private var koinApplication: KoinApplication? = null

    /**
     * Start a Koin Application as a Service Locator
     * @param koinApplication KoinApplication
     */
    private fun startApplication(koinApplication: KoinApplication) {
        // A second startKoin call ends here with KoinAppAlreadyStartedException.
        if (this.koin != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        this.koinApplication = koinApplication
        this.koin = koinApplication.koin
    }

    override fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
        synchronized(this) {
            val app = KoinApplication.init()
            startApplication(app)
            // Registration happens first, so get() already works inside the declaration; if the
            // declaration throws, the application stays registered.
            appDeclaration(app)

            return app
        }
    }

    override fun get(): Koin {
        return koin
                ?: error("KoinApplication has not been started")
    }
}
