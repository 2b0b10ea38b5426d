package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.PoItemDao
import app.dao.factory.PoItemDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The PoItemDao comes from PoItemDaoFactory with the scope's context; nothing in params affects
 * it.
 */
internal object PoItemDaoDefinition : Function2<Scope, ParametersHolder, PoItemDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): PoItemDao {
        return PoItemDaoFactory.create(scope.androidContext())
    }
}
