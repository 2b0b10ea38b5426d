package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.VendorDao
import app.dao.factory.VendorDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * VendorDaoFactory.create receives only the context resolved from scope; params leave the
 * VendorDao unaffected.
 */
internal object ContextInstanceFactoryO0 : Function2<KoinScope, DependencyScope, VendorDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): VendorDao {
        val result = VendorDaoFactory.create(scope.resolveContext())
        return result
    }
}
