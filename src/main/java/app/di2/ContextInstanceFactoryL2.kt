package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.FilterDao
import app.dao.factory.FilterDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * The FilterDao is built from the scope's context alone; nothing in params changes the outcome.
 */
internal object ContextInstanceFactoryL2 : Function2<KoinScope, DependencyScope, FilterDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): FilterDao {
        val result = FilterDaoFactory.create(scope.resolveContext())
        return result
    }
}
