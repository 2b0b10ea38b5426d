package app.di2

import app.dao.ViewPoItemSearchDao
import app.dao.factory.ActiveItemDaoProvider
import org.koin.android.ext.koin.androidContext

/**
 * ActiveItemDaoProvider supplies this search DAO; its getInstance must yield a
 * ViewPoItemSearchDao.
 */
internal object ViewPoItemSearchDaoDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ViewPoItemSearchDao> {
    override fun invoke(
        module: org.koin.core.scope.Scope,
        definition: org.koin.core.parameter.ParametersHolder,
    ): ViewPoItemSearchDao {
        return ActiveItemDaoProvider.getInstance(module.androidContext())
    }
}
