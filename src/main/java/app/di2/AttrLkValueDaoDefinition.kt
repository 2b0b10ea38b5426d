package app.di2

import android.content.Context
import app.dao.AttrLkValueDao
import app.dao.factory.AttrLkVlDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AttrLkValueDaoDefinition : Function2<Scope, ParametersHolder, AttrLkValueDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): AttrLkValueDao {
        // AttrLkValueDao is built from the Koin Android context; resolution throws when no context
        // is registered.
        val context: Context = scope.androidContext()
        return AttrLkVlDaoFactory.create(context)
    }

}
