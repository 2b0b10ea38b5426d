package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.CacheDao
import app.dao.factory.CacheDaoFactory
import org.koin.core.scope.Scope

/**
 * Neither scope nor params affects the result, which comes solely from
 * CacheDaoFactory.getInstance().
 */
internal object CacheDaoDefinition : Function2<Scope, ParametersHolder, CacheDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): CacheDao {
        return CacheDaoFactory.getInstance()
    }
}
