package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.CacheDao
import app.dao.factory.SessionStore
import org.koin.core.scope.Scope as KoinScope

/**
 * Neither scope nor params affects the result, which comes solely from
 * SessionStore.getInstance().
 */
internal object NoArgInstanceFactoryI1 : Function2<KoinScope, DependencyScope, CacheDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): CacheDao {
        val result = SessionStore.getInstance()
        return result
    }
}
