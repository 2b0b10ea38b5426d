package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.ViewCostDetailDao
import app.dao.factory.ViewCostDetailDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * ViewCostDetailDaoFactory.create receives the context taken from scope; params are accepted but
 * do not shape the DAO.
 */
internal object ViewCostDetailDaoDefinition : Function2<Scope, ParametersHolder, ViewCostDetailDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewCostDetailDao {
        return ViewCostDetailDaoFactory.create(scope.androidContext())
    }
}
