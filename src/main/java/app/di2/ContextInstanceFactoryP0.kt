package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.VendorEmailDao
import app.dao.factory.VendorEmailDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * Creating the VendorEmailDao depends only on the context resolved from scope; params are never
 * consulted.
 */
internal object ContextInstanceFactoryP0 : Function2<KoinScope, DependencyScope, VendorEmailDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): VendorEmailDao {
        val result = VendorEmailDaoFactory.create(scope.resolveContext())
        return result
    }
}
