package app.di2

import app.dao.ViewExportProductDao
import app.dao.factory.ViewExportProductDaoFactory
import app.cysavan.b_2

/**
 * Being a Function2 object, this can be passed as a two-argument definition.
 */
internal object ViewExportProductDaoDefinition : Function2<db.a_2, ab.a_2, ViewExportProductDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): ViewExportProductDao {
        // The factory receives the result of b_2.a(module), not module itself.
        return ViewExportProductDaoFactory.getInstance(b_2.a(module))
    }
}
