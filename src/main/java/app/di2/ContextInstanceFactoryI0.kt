package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.ShipToDao
import app.dao.factory.ShipToDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * The ShipToDao returned here depends only on the context resolved from scope, not on params.
 */
internal object ContextInstanceFactoryI0 : Function2<KoinScope, DependencyScope, ShipToDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ShipToDao {
        val result = ShipToDaoFactory.create(scope.resolveContext())
        return result
    }
}
