package app.di2

import app.dao.ViewPoItemDao
import app.dao.factory.ViewPoItemDaoFactory
import app.cysavan.b_2

/**
 * The returned DAO type is fixed by the third Function2 type argument.
 */
internal object ViewPoItemDaoDefinition : Function2<db.a_2, ab.a_2, ViewPoItemDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): ViewPoItemDao {
        return ViewPoItemDaoFactory.getInstance(b_2.a(module))
    }
}
