package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.PoItemTempDao
import app.dao.factory.PoItemTempDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The PoItemTempDao is built from the scope's resolved context alone; the params argument changes
 * nothing here.
 */
internal object PoItemTempDaoDefinition : Function2<Scope, ParametersHolder, PoItemTempDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): PoItemTempDao {
        return PoItemTempDaoFactory.createDefault()
    }
}
