package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.CydaNorDao
import app.dao.factory.CydaNorDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * CydaNorDaoFactory produces the CydaNorDao from the scope's context; params have no influence on
 * it.
 */
internal object ContextInstanceFactoryR2 : Function2<KoinScope, DependencyScope, CydaNorDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): CydaNorDao {
        val result = CydaNorDaoFactory.createDefault()
        return result
    }
}
