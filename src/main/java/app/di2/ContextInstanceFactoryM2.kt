package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.ReportService
import app.dao.factory.GeneralDaoFactory
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * This ReportService is produced by GeneralDaoFactory from the scope's context; params have no
 * effect.
 */
internal object ContextInstanceFactoryM2 : Function2<KoinScope, DependencyScope, ReportService> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ReportService {
        val result = GeneralDaoFactory.create(scope.resolveContext())
        return result
    }
}
