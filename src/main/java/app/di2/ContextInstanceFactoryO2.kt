package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.NotiDao
import app.dao.factory.NotiDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * NotiDaoFactory builds the NotiDao from the scope's resolved context; the params value never
 * reaches it.
 */
internal object ContextInstanceFactoryO2 : Function2<KoinScope, DependencyScope, NotiDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): NotiDao {
        val result = NotiDaoFactory.create(scope.resolveContext())
        return result
    }
}
