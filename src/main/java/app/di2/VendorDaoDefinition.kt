package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.VendorDao
import app.dao.factory.VendorDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * VendorDaoFactory.create receives only the context resolved from scope; params leave the
 * VendorDao unaffected.
 */
internal object VendorDaoDefinition : Function2<Scope, ParametersHolder, VendorDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): VendorDao {
        return VendorDaoFactory.create(scope.androidContext())
    }
}
