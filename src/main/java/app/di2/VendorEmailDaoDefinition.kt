package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.VendorEmailDao
import app.dao.factory.VendorEmailDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Creating the VendorEmailDao depends only on the context resolved from scope; params are never
 * consulted.
 */
internal object VendorEmailDaoDefinition : Function2<Scope, ParametersHolder, VendorEmailDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): VendorEmailDao {
        return VendorEmailDaoFactory.create(scope.androidContext())
    }
}
