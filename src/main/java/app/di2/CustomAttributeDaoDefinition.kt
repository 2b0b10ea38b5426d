package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.CustomAttributeDao
import app.dao.factory.ViewCustomAttributeDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Returns a CustomAttributeDao from ViewCustomAttributeDaoFactory given the scope's resolved
 * context; params do not influence it.
 */
internal object CustomAttributeDaoDefinition : Function2<Scope, ParametersHolder, CustomAttributeDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomAttributeDao {
        return ViewCustomAttributeDaoFactory.create(scope.androidContext())
    }
}
