package app.di2

import android.content.Context
import app.dao.CustomerDao
import app.dao.factory.CustomerDaoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomerDaoDefinition : Function2<Scope, ParametersHolder, CustomerDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerDao {
        // CustomerDao needs the Android context held by Koin; androidContext throws if the
        // application never registered one.
        val context: Context = scope.androidContext()
        return CustomerDaoProvider.getInstance(context)
    }

}
