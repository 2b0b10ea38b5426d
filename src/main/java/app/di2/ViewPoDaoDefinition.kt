/*
 * Resolves ViewPoDao for Koin through ViewPoDaoFactory.getInstance, which is given the scope's
 * Android context.
 */
package app.di2

import app.dao.ViewPoDao
import app.dao.factory.ViewPoDaoFactory
import org.koin.android.ext.koin.androidContext

/**
 * Same shape as the other definitions: module.androidContext() feeds the factory.
 */
internal object ViewPoDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ViewPoDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ViewPoDao {
        // Runs whenever Koin resolves this definition, and whether the DAO is reused depends on
        // the factory and the registration.
        return ViewPoDaoFactory.getInstance(scope.androidContext())
    }
}
