package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.FilterDao
import app.dao.factory.FilterDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The FilterDao is built from the scope's context alone; nothing in params changes the outcome.
 */
internal object FilterDaoDefinition : Function2<Scope, ParametersHolder, FilterDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): FilterDao {
        return FilterDaoFactory.create(scope.androidContext())
    }
}
