package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.UnitDao
import app.dao.factory.UnitDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * UnitDaoFactory.create receives just the context resolved from scope to build the UnitDao here.
 */
internal object UnitDaoDefinition : Function2<Scope, ParametersHolder, UnitDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnitDao {
        return UnitDaoFactory.create(scope.androidContext())
    }
}
