package app.di2

import parameters.DependencyScope
import app.dao.CydaNorDao
import app.dao.factory.CydaNorDaoFactory
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * CydaNorDaoFactory produces the CydaNorDao from the scope's context; params have no influence on
 * it.
 */
internal object ContextInstanceFactoryR2 : Function2<KoinScope, DependencyScope, CydaNorDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): CydaNorDao {
        val result = CydaNorDaoFactory.create(scope.resolveContext())
        return result
    }
}
