package app.di2

import app.dao.WelsaTraDao
import app.dao.factory.WelsaTraDaoFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WelsaTraDaoDefinition : Function2<Scope, ParametersHolder, WelsaTraDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): WelsaTraDao {
        // WelsaTraDao is supplied by WelsaTraDaoFactory, which takes no context, so it resolves without
        // androidContext.
        return WelsaTraDaoFactory.getInstance()
    }

}
