package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.ShipToDao
import app.dao.factory.ShipToDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The ShipToDao returned here depends only on the context resolved from scope, not on params.
 */
internal object ShipToDaoDefinition : Function2<Scope, ParametersHolder, ShipToDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ShipToDao {
        return ShipToDaoFactory.create(scope.androidContext())
    }
}
