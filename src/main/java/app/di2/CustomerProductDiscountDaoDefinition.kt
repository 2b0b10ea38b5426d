package app.di2

import android.content.Context
import app.dao.CustomerProductDiscountDao
import app.dao.factory.CustomerDiscountDaoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomerProductDiscountDaoDefinition : Function2<Scope, ParametersHolder, CustomerProductDiscountDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerProductDiscountDao {
        // CustomerProductDiscountDao is bound to CustomerDiscountDaoProvider here; androidContext
        // throws if Koin was started without an Android context.
        val context: Context = scope.androidContext()
        return CustomerDiscountDaoProvider.get(context)
    }

}
