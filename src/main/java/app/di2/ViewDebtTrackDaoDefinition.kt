package app.di2

import org.koin.core.parameter.ParametersHolder
import app.dao.ViewDebtTrackDao
import app.repo.ViewDebtTrackStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Constructs the debt history view (ViewDebtTrackStore) with the scope context; params are
 * accepted but not read.
 */
internal object ViewDebtTrackDaoDefinition : Function2<Scope, ParametersHolder, ViewDebtTrackDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewDebtTrackDao {
        return ViewDebtTrackStore(scope.androidContext())
    }
}
