package app.di2

import app.dao.ViewPoDao
import app.dao.factory.ViewPoDaoFactory
import app.cysavan.b_2

/**
 * Same shape as the other definitions: b_2.a(module) feeds the factory.
 */
internal object ViewPoDaoDefinition : Function2<db.a_2, ab.a_2, ViewPoDao> {
    override fun invoke(
        module: db.a_2,
        definition: ab.a_2,
    ): ViewPoDao {
        return ViewPoDaoFactory.getInstance(b_2.a(module))
    }
}
