package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.PivotReportService
import app.dao.factory.DataAccess
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * DataAccess.get supplies this PivotReportService; only the scope's resolved context feeds into
 * it.
 */
internal object ContextInstanceFactoryK2 : Function2<KoinScope, DependencyScope, PivotReportService> {
    override fun invoke(scope: KoinScope, params: DependencyScope): PivotReportService {
        val result = DataAccess.get(scope.resolveContext())
        return result
    }
}
