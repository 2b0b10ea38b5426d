package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.ProductDao
import app.dao.factory.ProductRepository
import org.koin.core.scope.Scope as KoinScope

/**
 * No context is needed: ProductRepository.getInstance() builds the ProductDao regardless of
 * scope or params.
 */
internal object NoArgInstanceFactoryU : Function2<KoinScope, DependencyScope, ProductDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ProductDao {
        val result = ProductRepository.getInstance()
        return result
    }
}
