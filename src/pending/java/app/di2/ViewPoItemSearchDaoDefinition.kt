package app.di2

import app.dao.ViewPoItemSearchDao
import app.dao.factory.ActiveItemDaoProvider
import app.cysavan.b_2

/**
 * ActiveItemDaoProvider supplies this search DAO; its getInstance must yield a
 * ViewPoItemSearchDao.
 */
internal object ViewPoItemSearchDaoDefinition : Function2<db.a_2, ab.a_2, ViewPoItemSearchDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): ViewPoItemSearchDao {
        return ActiveItemDaoProvider.getInstance(b_2.a(module))
    }
}
