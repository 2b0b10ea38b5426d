package app.di2

import app.dao.AttrValueDao
import app.dao.factory.AttrVlDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AttrValueDaoDefinition : Function2<Scope, ParametersHolder, AttrValueDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): AttrValueDao {
        // context is inferred as Context here; androidContext throws if Koin has none registered.
        val context = scope.androidContext()
        return AttrVlDaoFactory.create(context)
    }

}
