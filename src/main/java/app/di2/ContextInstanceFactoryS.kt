package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.ProdImageDao
import app.dao.factory.ImageDaoProvider
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * ImageDaoProvider.get supplies the ProdImageDao using only the scope's context, with params left
 * out.
 */
internal object ContextInstanceFactoryS : Function2<KoinScope, DependencyScope, ProdImageDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ProdImageDao {
        val result = ImageDaoProvider.get(scope.resolveContext())
        return result
    }
}
