package app.di2

import parameters.DependencyScope
import app.dao.CustomAttributeDao
import app.dao.factory.ViewCustomAttributeDaoFactory
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

/**
 * Returns a CustomAttributeDao from ViewCustomAttributeDaoFactory given the scope's resolved
 * context; params do not influence it.
 */
internal object ContextInstanceFactoryS0 : Function2<KoinScope, DependencyScope, CustomAttributeDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): CustomAttributeDao {
        val result = ViewCustomAttributeDaoFactory.create(scope.resolveContext())
        return result
    }
}
