package app.di2

import app.dao.PoHoldingDao
import app.dao.factory.PoHoldingDaoFactory
import app.cysavan.b_2

/**
 * A stateless object, so one instance serves every use of this definition.
 */
internal object PoHoldingDaoDefinition : Function2<db.a_2, ab.a_2, PoHoldingDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): PoHoldingDao {
        return PoHoldingDaoFactory.getInstance(b_2.a(module))
    }
}
