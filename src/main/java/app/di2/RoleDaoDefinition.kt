package app.di2

import android.content.Context
import app.dao.RoleDao
import app.dao.factory.RoleDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RoleDaoDefinition : Function2<Scope, ParametersHolder, RoleDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): RoleDao {
        // RoleDao is built from the Koin Android context; this call throws if none is registered.
        val context: Context = scope.androidContext()
        return RoleDaoFactory.getInstance(context)
    }

}
