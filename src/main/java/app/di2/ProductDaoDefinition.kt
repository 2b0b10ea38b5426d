package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.ProductDao
import app.dao.factory.ProductRepository
import org.koin.core.scope.Scope

/**
 * No context is needed: ProductRepository.getInstance() builds the ProductDao regardless of
 * scope or params.
 */
internal object ProductDaoDefinition : Function2<Scope, ParametersHolder, ProductDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductDao {
        return ProductRepository.getInstance()
    }
}
