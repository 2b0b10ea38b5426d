/*
 * Koin definition that builds the ProductSalePriceDao from the Android context through
 * ProductSalePriceDaoFactory.getInstance.
 */
package app.di2

import app.dao.ProductSalePriceDao
import app.dao.factory.ProductSalePriceDaoFactory
import org.koin.android.ext.koin.androidContext

/**
 * Typed as Function2 over Scope and ParametersHolder, which is the same shape as Koin's
 * Scope.(ParametersHolder) -> T definition lambda.
 */
internal object ProductSalePriceDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProductSalePriceDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ProductSalePriceDao {
        return ProductSalePriceDaoFactory.getInstance(scope.androidContext())
    }
}
