package app.di2

import android.content.Context
import app.dao.ViewReturnDetailDao
import app.dao.factory.ReturnDetailDaoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewReturnDetailDaoDefinition : Function2<Scope, ParametersHolder, ViewReturnDetailDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewReturnDetailDao {
        // The ViewReturnDetailDao binding is served by ReturnDetailDaoProvider; this call throws
        // when Koin holds no Android context.
        val context: Context = scope.androidContext()
        return ReturnDetailDaoProvider.get(context)
    }

}
