package app.di2

import android.content.Context
import app.dao.RetDetailDao
import app.dao.factory.RetDetailDaoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RetDetailDaoDefinition : Function2<Scope, ParametersHolder, RetDetailDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): RetDetailDao {
        // RetDetailDao requires the Koin Android context; androidContext throws if none was
        // registered at startup.
        val context: Context = scope.androidContext()
        return RetDetailDaoProvider.create(context)
    }

}
