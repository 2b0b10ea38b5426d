package app.di2

import android.content.Context
import app.dao.POContract
import app.dao.factory.PoDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object POContractDefinition : Function2<Scope, ParametersHolder, POContract> {
    override fun invoke(scope: Scope, params: ParametersHolder): POContract {
        // POContract is bound to PoDaoFactory; resolution throws when Koin has no Android context
        // registered.
        val context: Context = scope.androidContext()
        return PoDaoFactory.create(context)
    }

}
