package app.di2

import parameters.DependencyScope
import app.dao.ProdTrackDao
import app.dao.factory.ProdTrackDaoFactory
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * ProdTrackDaoFactory.create receives the context resolved from scope; params contribute nothing
 * to the result.
 */
internal object ContextInstanceFactoryT : Function2<KoinScope, DependencyScope, ProdTrackDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ProdTrackDao {
        val result = ProdTrackDaoFactory.create(scope.resolveContext())
        return result
    }
}
