package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.TranslateDao
import app.dao.factory.TranslateDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Each call hands the scope's resolved context to TranslateDaoFactory.create; params do not affect
 * the result.
 */
internal object TranslateDaoDefinition : Function2<Scope, ParametersHolder, TranslateDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): TranslateDao {
        return TranslateDaoFactory.create(scope.androidContext())
    }
}
