package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every entry is a factory, so Koin runs its function on each resolution and caches nothing. Any
 * reuse comes only from the getInstance calls inside. Definitions resolve lazily when requested,
 * so their order here does not matter.
 */
val AppModule: Module = module {
    factory(definition = SimpleInstanceFactory)

    factory(definition = ContextInstanceFactoryA)
    factory(definition = ContextInstanceFactoryB)
    factory(definition = ContextInstanceFactoryC)

    factory(definition = SimpleInstanceFactoryA)
    factory(definition = SimpleInstanceFactoryB)
    factory(definition = SimpleInstanceFactoryC)

    factory(definition = ContextInstanceFactoryD)
    factory(definition = ContextInstanceFactoryE)
    factory(definition = ContextInstanceFactoryF)
    factory(definition = ContextInstanceFactoryG)
    factory(definition = ContextInstanceFactoryH)
    factory(definition = ContextInstanceFactoryI)
    factory(definition = ContextInstanceFactoryJ)
    factory(definition = ContextInstanceFactoryK)
    factory(definition = ContextInstanceFactoryL)
    factory(definition = ContextInstanceFactoryM)
    factory(definition = ContextInstanceFactoryN)
    factory(definition = ContextInstanceFactoryO)
    factory(definition = ContextInstanceFactoryP)

    factory(definition = NewInstanceFactoryA)
    factory(definition = NewInstanceFactoryB)

    factory(definition = ContextInstanceFactoryQ)

    factory(definition = SyncServiceFactory)
    factory(definition = ContextInstanceFactoryR)
}
