package app.di2

import android.content.Context
import app.dao.ReqItemDao
import app.dao.factory.ReqItemDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReqItemDaoDefinition : Function2<Scope, ParametersHolder, ReqItemDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReqItemDao {
        // androidContext throws if Koin was started without an Android context, so resolving
        // ReqItemDao fails then.
        val context: Context = p1.androidContext()
        return ReqItemDaoFactory.create(context)
    }

}
