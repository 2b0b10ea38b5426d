package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.VendorContactDao
import app.dao.factory.VendorContactDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * A context must be resolvable from scope for VendorContactDaoFactory to build the DAO; params add
 * nothing.
 */
internal object VendorContactDaoDefinition : Function2<Scope, ParametersHolder, VendorContactDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): VendorContactDao {
        return VendorContactDaoFactory.create(scope.androidContext())
    }
}
