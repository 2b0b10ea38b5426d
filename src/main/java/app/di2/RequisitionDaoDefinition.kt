/*
 * Koin definition that creates RequisitionDao by calling RequisitionDaoFactory.get with the
 * Android context.
 */
package app.di2

import app.dao.RequisitionDao
import app.dao.factory.RequisitionDaoFactory
import org.koin.android.ext.koin.androidContext

/**
 * The factory receives module.androidContext(), not module itself.
 */
internal object RequisitionDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RequisitionDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): RequisitionDao {
        // Calls get rather than the getInstance used by several sibling definitions, and the
        // context lookup throws if Koin has no Android context.
        return RequisitionDaoFactory.get(scope.androidContext())
    }
}
