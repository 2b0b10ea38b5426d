package app.di2

import parameters.DependencyScope
import app.dao.ViewCostDetailDao
import app.dao.factory.ViewCostDetailDaoFactory
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * ViewCostDetailDaoFactory.create receives the context taken from scope; params are accepted but
 * do not shape the DAO.
 */
internal object ContextInstanceFactoryQ0 : Function2<KoinScope, DependencyScope, ViewCostDetailDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ViewCostDetailDao {
        val result = ViewCostDetailDaoFactory.create(scope.resolveContext())
        return result
    }
}
