package app.di2

import android.content.Context
import app.dao.ReqItemDao
import app.dao.factory.ReqItemDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReqItemDaoDefinition : Function2<Scope, ParametersHolder, ReqItemDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReqItemDao {
        // androidContext throws if Koin was started without an Android context, so resolving
        // ReqItemDao fails then.
        val context: Context = scope.androidContext()
        return ReqItemDaoFactory.create(context)
    }

}
