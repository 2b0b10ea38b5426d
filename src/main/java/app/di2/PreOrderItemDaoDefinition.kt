package app.di2

import android.content.Context
import app.dao.PreOrderItemDao
import app.dao.factory.PreOrderItemDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreOrderItemDaoDefinition : Function2<Scope, ParametersHolder, PreOrderItemDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): PreOrderItemDao {
        // PreOrderItemDao is obtained through PreOrderItemDaoFactory using the Koin Android
        // context; this throws when none is registered.
        val context: Context = scope.androidContext()
        return PreOrderItemDaoFactory.getInstance(context)
    }

}
