package app.di2

import android.content.Context
import app.dao.CostTypeDao
import app.dao.factory.CostTypeDaoFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CostTypeDaoDefinition : Function2<Scope, ParametersHolder, CostTypeDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): CostTypeDao {
        // CostTypeDao depends on the Koin Android context; androidContext throws if none was
        // registered at startup.
        val context: Context = scope.androidContext()
        return CostTypeDaoFactory.getDao(context)
    }

}
