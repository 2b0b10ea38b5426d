/*
 * Resolves ViewPoItemSearchDao for Koin using the scope's Android context.
 */
package app.di2

import app.dao.ViewPoItemSearchDao
import app.dao.factory.ViewPoItemDaoFactory
import org.koin.android.ext.koin.androidContext

/**
 * ViewPoItemDaoFactory supplies this search DAO; its getInstance must yield a
 * ViewPoItemSearchDao.
 */
internal object ViewPoItemSearchDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ViewPoItemSearchDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ViewPoItemSearchDao {
        // Uses the same factory as ViewPoItemDaoDefinition, but through getInstance instead of
        // get, and androidContext() throws if Koin has no Android context.
        return ViewPoItemDaoFactory.getInstance(scope.androidContext())
    }
}
