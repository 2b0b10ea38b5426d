/*
 * Koin definition for ViewPoItemDao, built by ViewPoItemDaoFactory.get from the Android context.
 */
package app.di2

import app.dao.ViewPoItemDao
import app.dao.factory.ViewPoItemDaoFactory
import org.koin.android.ext.koin.androidContext

internal object ViewPoItemDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ViewPoItemDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ViewPoItemDao {
        // ViewPoItemSearchDaoDefinition calls getInstance on this same factory.
        return ViewPoItemDaoFactory.get(scope.androidContext())
    }
}
