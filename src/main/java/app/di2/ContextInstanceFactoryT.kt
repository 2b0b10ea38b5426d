package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.ProdTrackDao
import app.dao.factory.ProdTrackDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * ProdTrackDaoFactory.create receives the context resolved from scope; params contribute nothing
 * to the result.
 */
internal object ContextInstanceFactoryT : Function2<KoinScope, DependencyScope, ProdTrackDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ProdTrackDao {
        val result = ProdTrackDaoFactory.create(scope.resolveContext())
        return result
    }
}
