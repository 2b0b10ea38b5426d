package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.NotiDao
import app.dao.factory.NotiDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * NotiDaoFactory builds the NotiDao from the scope's resolved context; the params value never
 * reaches it.
 */
internal object NotiDaoDefinition : Function2<Scope, ParametersHolder, NotiDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotiDao {
        return NotiDaoFactory.create(scope.androidContext())
    }
}
