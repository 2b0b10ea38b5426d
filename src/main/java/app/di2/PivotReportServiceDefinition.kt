package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.PivotReportService
import app.dao.factory.PivotReportServiceFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * PivotReportServiceFactory.get supplies this PivotReportService; only the scope's resolved context feeds into
 * it.
 */
internal object PivotReportServiceDefinition : Function2<Scope, ParametersHolder, PivotReportService> {
    override fun invoke(scope: Scope, params: ParametersHolder): PivotReportService {
        return PivotReportServiceFactory.get(scope.androidContext())
    }
}
