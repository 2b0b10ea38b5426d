package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.ProdImageDao
import app.dao.factory.ImageDaoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * ImageDaoProvider.get supplies the ProdImageDao using only the scope's context, with params left
 * out.
 */
internal object ProdImageDaoDefinition : Function2<Scope, ParametersHolder, ProdImageDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProdImageDao {
        return ImageDaoProvider.get(scope.androidContext())
    }
}
