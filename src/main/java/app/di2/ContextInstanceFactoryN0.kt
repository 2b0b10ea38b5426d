package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.VendorContactDao
import app.dao.factory.VendorContactDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * A context must be resolvable from scope for VendorContactDaoFactory to build the DAO; params add
 * nothing.
 */
internal object ContextInstanceFactoryN0 : Function2<KoinScope, DependencyScope, VendorContactDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): VendorContactDao {
        val result = VendorContactDaoFactory.create(scope.resolveContext())
        return result
    }
}
