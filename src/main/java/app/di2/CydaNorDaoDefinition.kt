package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.CydaNorDao
import app.dao.factory.CydaNorDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * CydaNorDaoFactory produces the CydaNorDao from the scope's context; params have no influence on
 * it.
 */
internal object CydaNorDaoDefinition : Function2<Scope, ParametersHolder, CydaNorDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): CydaNorDao {
        return CydaNorDaoFactory.createDefault()
    }
}
