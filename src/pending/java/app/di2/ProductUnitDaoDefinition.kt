package app.di2

import app.dao.ProductUnitDao
import app.dao.factory.ProductUnitDaoFactory
import app.cysavan.b_2

/**
 * Function2 types both parameters, so the call site must supply both.
 */
internal object ProductUnitDaoDefinition : Function2<db.a_2, ab.a_2, ProductUnitDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): ProductUnitDao {
        return ProductUnitDaoFactory.getInstance(b_2.a(module))
    }
}
