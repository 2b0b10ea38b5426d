/*
 * Resolves PoHoldingDao for Koin by handing the scope's Android context to
 * PoHoldingDaoFactory.getInstance.
 */
package app.di2

import app.dao.PoHoldingDao
import app.dao.factory.PoHoldingDaoFactory
import org.koin.android.ext.koin.androidContext

internal object PoHoldingDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PoHoldingDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): PoHoldingDao {
        // androidContext() throws if Koin was started without an Android context.
        return PoHoldingDaoFactory.getInstance(scope.androidContext())
    }
}
