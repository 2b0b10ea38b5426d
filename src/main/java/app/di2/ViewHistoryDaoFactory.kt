package app.di2

import org.koin.core.parameter.ParametersHolder as DependencyScope
import app.dao.ViewHistoryDao
import app.cysavan.resolveContext
import com.velberio.minishop.dao.localdb.ViewHistoryDAO
import org.koin.core.scope.Scope as KoinScope

/**
 * Constructs ViewHistoryDAO directly with the scope's context instead of through a factory or
 * provider.
 */
internal object ViewHistoryDaoFactory : Function2<KoinScope, DependencyScope, ViewHistoryDao> {
    override fun invoke(scope: KoinScope, params: DependencyScope): ViewHistoryDao = run {
        ViewHistoryDAO((scope.resolveContext()))
    }
}
