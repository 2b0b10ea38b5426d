package app.di2

import app.dao.ViewPoCustomerDao
import app.dao.factory.ViewPoCustomerDaoFactory
import org.koin.android.ext.koin.androidContext

/**
 * The customer DAO comes from ViewPoCustomerDaoFactory, whose getInstance must return a
 * ViewPoCustomerDao.
 */
internal object ViewPoCustomerDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ViewPoCustomerDao> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ViewPoCustomerDao {
        return ViewPoCustomerDaoFactory.create(scope.androidContext())
    }
}
