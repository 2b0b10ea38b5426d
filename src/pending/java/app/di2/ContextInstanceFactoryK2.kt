package app.di2

import parameters.DependencyScope
import app.dao.PivotReportService
import app.dao.factory.DataAccess
import app.cysavan.resolveContext
import db.KoinScope
import kotlin.jvm.functions.Function2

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
