package app.di2

import android.content.Context
import app.dao.AttributeDao
import app.dao.factory.AttributeDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AttributeDaoDefinition : Function2<Scope, ParametersHolder, AttributeDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): AttributeDao {
        // AttributeDao is obtained with the Koin Android context; resolution throws if no context
        // was registered.
        val context: Context = scope.androidContext()
        return AttributeDaoFactory.create(context)
    }

}
