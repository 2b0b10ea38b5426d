package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.SignDao
import app.dao.factory.SignDaoProvider
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * SignDaoProvider.get supplies the SignDao using only the context resolved from scope, never
 * params.
 */
internal object ContextInstanceFactoryJ0 : Function2<KoinScope, DependencyScope, SignDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): SignDao {
        val result = SignDaoProvider.get(scope.resolveContext())
        return result
    }
}
