package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.TranslateDao
import app.dao.factory.TranslateDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * Each call hands the scope's resolved context to TranslateDaoFactory.create; params do not affect
 * the result.
 */
internal object ContextInstanceFactoryK0 : Function2<KoinScope, DependencyScope, TranslateDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): TranslateDao {
        val result = TranslateDaoFactory.create(scope.resolveContext())
        return result
    }
}
