package app.di2

import parameters.DependencyScope
import app.dao.PoItemTempDao
import app.dao.factory.PoItemTempDaoFactory
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * The PoItemTempDao is built from the scope's resolved context alone; the params argument changes
 * nothing here.
 */
internal object ContextInstanceFactoryQ2 : Function2<KoinScope, DependencyScope, PoItemTempDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): PoItemTempDao {
        val result = PoItemTempDaoFactory.create(scope.resolveContext())
        return result
    }
}
