package app.di2

import android.content.Context
import app.dao.ViewCydaNorDao
import app.dao.factory.ViewCydaNorDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewCydaNorDaoDefinition : Function2<Scope, ParametersHolder, ViewCydaNorDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewCydaNorDao {
        // Resolving ViewCydaNorDao requires an Android context registered with Koin; without one
        // this call throws.
        val context: Context = scope.androidContext()
        return ViewCydaNorDaoFactory.create(context)
    }

}
