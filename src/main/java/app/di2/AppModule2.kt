package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holder of the app's second Koin module, the definitions registered by DefinitionsModule.
 */
object AppModule2 {
    @JvmStatic
    fun getAppModule(): Module = module { DefinitionsModule.registerDefinitions(this) }
}
