package app.di2

import app.dao.ReturnDao
import app.dao.factory.ReturnDaoFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReturnDaoDefinition : Function2<Scope, ParametersHolder, ReturnDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReturnDao {
        // The ReturnDao binding is supplied by ReturnDaoFactory.getInstance, which takes no Android
        // context.
        return ReturnDaoFactory.getInstance()
    }

}
