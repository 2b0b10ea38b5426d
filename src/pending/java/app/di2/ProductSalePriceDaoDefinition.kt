package app.di2

import app.dao.ProductSalePriceDao
import app.dao.factory.ProductSalePriceDaoFactory
import app.cysavan.b_2

/**
 * Each invocation asks the factory anew; any reuse is up to getInstance.
 */
internal object ProductSalePriceDaoDefinition : Function2<db.a_2, ab.a_2, ProductSalePriceDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): ProductSalePriceDao {
        return ProductSalePriceDaoFactory.getInstance(b_2.a(module))
    }
}
