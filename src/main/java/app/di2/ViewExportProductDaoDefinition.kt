/*
 * Koin definition that obtains ViewExportProductDao from ViewExportProductDaoFactory.create, using
 * the Android context of the resolving scope.
 */
package app.di2

import app.dao.ViewExportProductDao
import app.dao.factory.ViewExportProductDaoFactory
import org.koin.android.ext.koin.androidContext

/**
 * Matches Koin's Scope.(ParametersHolder) -> T definition type, so it can stand in for a
 * definition lambda.
 */
internal object ViewExportProductDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ViewExportProductDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ViewExportProductDao {
        // The factory receives the result of module.androidContext(), not module itself.
        return ViewExportProductDaoFactory.create(scope.androidContext())
    }
}
