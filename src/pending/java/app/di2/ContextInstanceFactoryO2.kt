package app.di2

import parameters.DependencyScope
import app.dao.NotiDao
import app.dao.factory.NotiDaoFactory
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * NotiDaoFactory builds the NotiDao from the scope's resolved context; the params value never
 * reaches it.
 */
internal object ContextInstanceFactoryO2 : Function2<KoinScope, DependencyScope, NotiDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): NotiDao {
        val result = NotiDaoFactory.create(scope.resolveContext())
        return result
    }
}
