/*
 * Koin definition for RegionDao that passes the scope's Android context to
 * RegionDaoFactory.getInstance and returns its result.
 */
package app.di2

import app.dao.RegionDao
import app.dao.factory.RegionDaoFactory
import org.koin.android.ext.koin.androidContext

/**
 * Being an object, one instance serves every registration that uses it.
 */
internal object RegionDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RegionDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): RegionDao {
        return RegionDaoFactory.getInstance(scope.androidContext())
    }
}
