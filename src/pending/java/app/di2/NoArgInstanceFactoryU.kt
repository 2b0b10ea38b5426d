package app.di2

import parameters.DependencyScope
import app.dao.ProductDao
import app.dao.factory.ProductRepository
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * No context is needed: ProductRepository.createDefault() builds the ProductDao regardless of
 * scope or params.
 */
internal object NoArgInstanceFactoryU : Function2<KoinScope, DependencyScope, ProductDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ProductDao {
        val result = ProductRepository.createDefault()
        return result
    }
}
