package app.di2

import app.dao.RegionDao
import app.dao.factory.RegionDaoFactory
import app.cysavan.b_2

/**
 * Swapping the factory call must keep the RegionDao return type.
 */
internal object RegionDaoDefinition : Function2<db.a_2, ab.a_2, RegionDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): RegionDao {
        return RegionDaoFactory.getInstance(b_2.a(module))
    }
}
