package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.ViewDebtTrackDao
import app.repo.ViewDebtTrackStore
import app.cysavan.resolveContext
import org.koin.core.scope.Scope as KoinScope

/**
 * Constructs the debt history view (ViewDebtTrackStore) with the scope context; params are
 * accepted but not read.
 */
internal object ContextInstanceFactoryT0 : Function2<KoinScope, DependencyScope, ViewDebtTrackDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ViewDebtTrackDao {
        val result = ViewDebtTrackStore(scope.resolveContext())
        return result
    }
}
