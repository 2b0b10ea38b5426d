package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.UnitDao
import app.dao.factory.UnitDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * UnitDaoFactory.create receives just the context resolved from scope to build the UnitDao here.
 */
internal object ContextInstanceFactoryL0 : Function2<KoinScope, DependencyScope, UnitDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): UnitDao {
        val result = UnitDaoFactory.create(scope.resolveContext())
        return result
    }
}
