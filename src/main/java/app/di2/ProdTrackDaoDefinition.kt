package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.ProdTrackDao
import app.dao.factory.ProdTrackDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * ProdTrackDaoFactory.create receives the context resolved from scope; params contribute nothing
 * to the result.
 */
internal object ProdTrackDaoDefinition : Function2<Scope, ParametersHolder, ProdTrackDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProdTrackDao {
        return ProdTrackDaoFactory.create(scope.androidContext())
    }
}
