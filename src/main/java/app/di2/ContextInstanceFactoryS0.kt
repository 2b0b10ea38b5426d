package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.CustomAttributeDao
import app.dao.factory.ViewCustomAttributeDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * Returns a CustomAttributeDao from ViewCustomAttributeDaoFactory given the scope's resolved
 * context; params do not influence it.
 */
internal object ContextInstanceFactoryS0 : Function2<KoinScope, DependencyScope, CustomAttributeDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): CustomAttributeDao {
        val result = ViewCustomAttributeDaoFactory.create(scope.resolveContext())
        return result
    }
}
