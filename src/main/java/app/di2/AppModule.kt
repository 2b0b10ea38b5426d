// Temporary forward skeleton: waits for its file, src/main/kotlin/app/di2/AppModule.kt (part G14).
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

val AppModule: Module = module { }
