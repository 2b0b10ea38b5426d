package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.SignDao
import app.dao.factory.SignDaoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * SignDaoProvider.get supplies the SignDao using only the context resolved from scope, never
 * params.
 */
internal object SignDaoDefinition : Function2<Scope, ParametersHolder, SignDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): SignDao {
        return SignDaoProvider.get(scope.androidContext())
    }
}
