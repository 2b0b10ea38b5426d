package app.di2

import android.content.Context
import app.dao.CustomerProductDiscountViewDao
import app.dao.factory.CustomerProductDiscountViewDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomerProductDiscountViewDaoDefinition : Function2<Scope, ParametersHolder, CustomerProductDiscountViewDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerProductDiscountViewDao {
        // CustomerProductDiscountViewDao comes from its factory using the Koin Android context;
        // androidContext throws when the application registered none.
        val context: Context = scope.androidContext()
        return CustomerProductDiscountViewDaoFactory.getInstance(context)
    }

}
