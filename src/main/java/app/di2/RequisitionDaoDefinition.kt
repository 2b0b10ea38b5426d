package app.di2

import app.dao.RequisitionDao
import app.dao.factory.InstanceProviderI
import app.cysavan.resolveContext

/**
 * The factory receives module.resolveContext(), not module itself.
 */
internal object RequisitionDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RequisitionDao> {
    override fun invoke(
        module: org.koin.core.scope.Scope,
        definition: org.koin.core.parameter.ParametersHolder,
    ): RequisitionDao {
        return InstanceProviderI.get(module.resolveContext())
    }
}
