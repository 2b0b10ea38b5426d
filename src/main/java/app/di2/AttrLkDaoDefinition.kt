package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.AttrLkDao
import app.dao.factory.AttrLkDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * AttrLkDaoFactory.create builds the AttrLkDao from the scope context; the result never depends on
 * params.
 */
internal object AttrLkDaoDefinition : Function2<Scope, ParametersHolder, AttrLkDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): AttrLkDao {
        return AttrLkDaoFactory.create(scope.androidContext())
    }
}
