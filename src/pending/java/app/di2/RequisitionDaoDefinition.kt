package app.di2

import app.dao.RequisitionDao
import app.dao.factory.RequisitionDaoFactory
import app.cysavan.b_2

/**
 * The factory receives b_2.a(module), not module itself.
 */
internal object RequisitionDaoDefinition : Function2<db.a_2, ab.a_2, RequisitionDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): RequisitionDao {
        return RequisitionDaoFactory.getInstance(b_2.a(module))
    }
}
