package app.di2

import app.dao.ReqItemTempDao
import app.dao.factory.DbProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReqItemTempDaoDefinition : Function2<Scope, ParametersHolder, ReqItemTempDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReqItemTempDao {
        // ReqItemTempDao comes from DbProvider with no context, so no androidContext registration
        // is needed.
        return DbProvider.getInstance()
    }

}
