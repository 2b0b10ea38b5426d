package app.di2

import app.dao.ReqItemTempDao
import app.dao.factory.ReqItemTempDaoFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReqItemTempDaoDefinition : Function2<Scope, ParametersHolder, ReqItemTempDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReqItemTempDao {
        // ReqItemTempDao comes from ReqItemTempDaoFactory with no context, so no androidContext registration
        // is needed.
        return ReqItemTempDaoFactory.getInstance()
    }

}
