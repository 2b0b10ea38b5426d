/*
 * Gives Koin a ProductUnitDao made by ProductUnitDaoFactory.getInstance from the Android context.
 */
package app.di2

import app.dao.ProductUnitDao
import app.dao.factory.ProductUnitDaoFactory
import org.koin.android.ext.koin.androidContext

internal object ProductUnitDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProductUnitDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ProductUnitDao {
        // Needs an Android context registered when Koin started, or the context lookup throws.
        return ProductUnitDaoFactory.getInstance(scope.androidContext())
    }
}
