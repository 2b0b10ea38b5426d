package app.di2

import parameters.DependencyScope
import app.dao.AttrLkDao
import app.dao.factory.AttrLkDaoFactory
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * AttrLkDaoFactory.create builds the AttrLkDao from the scope context; the result never depends on
 * params.
 */
internal object ContextInstanceFactoryR0 : Function2<KoinScope, DependencyScope, AttrLkDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): AttrLkDao {
        val result = AttrLkDaoFactory.create(scope.resolveContext())
        return result
    }
}
