package app.di2

import android.content.Context
import app.dao.CostDetailDao
import app.dao.factory.CostDetailDaoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CostDetailDaoDefinition : Function2<Scope, ParametersHolder, CostDetailDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): CostDetailDao {
        // CostDetailDao needs the Koin Android context; androidContext throws when none was
        // registered at startup.
        val context: Context = scope.androidContext()
        return CostDetailDaoProvider.getDao(context)
    }

}
