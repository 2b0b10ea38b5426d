package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.ViewCostDetailDao
import app.dao.factory.ViewCostDetailDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * ViewCostDetailDaoFactory.create receives the context taken from scope; params are accepted but
 * do not shape the DAO.
 */
internal object ContextInstanceFactoryQ0 : Function2<KoinScope, DependencyScope, ViewCostDetailDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ViewCostDetailDao {
        val result = ViewCostDetailDaoFactory.create(scope.resolveContext())
        return result
    }
}
