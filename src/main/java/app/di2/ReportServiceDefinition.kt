package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.ReportService
import app.dao.factory.GeneralDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * This ReportService is produced by GeneralDaoFactory from the scope's context; params have no
 * effect.
 */
internal object ReportServiceDefinition : Function2<Scope, ParametersHolder, ReportService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReportService {
        return GeneralDaoFactory.create(scope.androidContext())
    }
}
