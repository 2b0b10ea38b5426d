package di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holder of the core Koin module that MyApp starts with the app's modules.
 */
object CoreModule {
    @JvmStatic
    fun getModule(): Module = module { }
}
