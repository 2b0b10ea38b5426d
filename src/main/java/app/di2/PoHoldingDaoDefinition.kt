package app.di2

import app.dao.PoHoldingDao
import app.dao.factory.PoHoldingDaoFactory
import org.koin.android.ext.koin.androidContext

/**
 * A stateless object, so one instance serves every use of this definition.
 */
internal object PoHoldingDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PoHoldingDao> {
    override fun invoke(
        module: org.koin.core.scope.Scope,
        definition: org.koin.core.parameter.ParametersHolder,
    ): PoHoldingDao {
        return PoHoldingDaoFactory.getInstance(module.androidContext())
    }
}
