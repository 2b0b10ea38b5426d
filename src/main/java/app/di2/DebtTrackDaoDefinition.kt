package app.di2

import android.content.Context
import app.dao.DebtTrackDao
import app.dao.factory.DebtTrackDaoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DebtTrackDaoDefinition : Function2<Scope, ParametersHolder, DebtTrackDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): DebtTrackDao {
        // DebtTrackDao needs the Koin Android context; androidContext throws when the application
        // never registered one.
        val context: Context = scope.androidContext()
        return DebtTrackDaoProvider.get(context)
    }

}
